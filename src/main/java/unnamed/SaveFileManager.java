/*
 * Process-wide registry of SaveFile objects keyed by name, with a root name that becomes each
 * file's folder. init creates the single instance on its first call and getInstance returns it, or
 * null before init. setupEncryptedFile turns the root-named file into an encrypted one, and
 * saveAll writes every registered file.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SaveFileManager
{
    private HashMap files = new HashMap();
    private static SaveFileManager instance = null;

    private String rootName;

    private SaveFile saveFile;

    private SaveFileManager(String rootName)
    {
        this.rootName  = rootName;
    }

    public static SaveFileManager getInstance()
    {
        return instance;
    }

    /**
     * Later calls return the existing instance and ignore their rootName.
     */
    public static SaveFileManager init(String rootName)
    {
        if(instance == null)
        {
            instance = new SaveFileManager(rootName);
        }

        return instance;
    }

    public final SaveFile getFile(String name, String extension)
    {
        SaveFile file;
        // A cached file is returned even when a different extension is asked for, since only the
        // name is the key.
        if(this.files.containsKey(name))
        {
            file = (SaveFile)this.files.get(name);
        }
        else
        {
            file = new SaveFile(name, extension);
            this.files.put(name, file);
        }

        return file;
    }

    public final SaveFile findFile(String name)
    {
        return (SaveFile)this.files.get(name);
    }

    public final void setupEncryptedFile()
    {
        this.saveFile = this.getFile(this.rootName, ".ifo");
        SaveFile file = this.saveFile;

        file.encrypted = true;
        // The key is the root name encrypted with YoActivity.ANDROID_ID with dashes removed, so it
        // depends on that value.
        file.key = Cipher.encrypt(this.rootName, YoActivity.ANDROID_ID).replaceAll("-", "");
        // Overrides the folder taken from the root name, so this file is read and written in its
        // own fixed folder; call this before load.
        this.saveFile.folderName = "YoWallet";
    }

    public final void saveAll()
    {
        for(Map.Entry entry : (Set<Map.Entry>)this.files.entrySet())
        {
            ((SaveFile)entry.getValue()).save(false);
        }
    }

    public final String getRootName()
    {
        return this.rootName;
    }
}
