/*
 * Empty abstract base from which concrete resolution policies inherit ResolutionPolicy.
 */
package unnamed;

public abstract class BaseResolutionPolicy implements ResolutionPolicy {

}
