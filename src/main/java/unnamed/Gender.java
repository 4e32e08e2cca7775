/*
 * The three gender values this code uses: none, male and female.
 */
package unnamed;

public enum Gender {
	NONE, MALE, FEMALE
}
