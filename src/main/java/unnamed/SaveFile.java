/*
 * Keeps a file's key-value pairs in memory and mirrors them to a text file under the external
 * storage directory, one name:value line per entry. load reads lines into the map, decrypting each
 * line first when encrypted is set; put stores a pair and immediately rewrites the whole file;
 * save serialises the map, encrypting each line with key when encrypted is set. The folder comes
 * from SaveFileManager's root name, so SaveFileManager.init must have run before construction.
 * Failures are logged or dropped instead of thrown.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class SaveFile
{
    private String logTag = "YoSaveFile";
    private String fileName;
    private String fileExtension = ".sav";
    /**
     * Map of String names to String values; entries loaded from disk are added over existing ones,
     * not cleared first.
     */
    private HashMap values = new HashMap();
    //encryption
    boolean encrypted = false;
    String key = "";
    //save path
    String folderName;

    public SaveFile(String name, String extension)
    {
        // The extension argument replaces the .sav default, so that default never applies through
        // this constructor.
        this.fileExtension = extension;
        Log.i(this.logTag, "create save file : " + name);
        this.folderName = SaveFileManager.getInstance().getRootName();
        this.fileName = name + this.fileExtension;
    }

    public final SaveFile load()
    {
        try
        {
            File storageDir = null;

            // With the card removed storageDir stays null, so building the path throws and the
            // catch below logs it and returns the object unchanged.
            if(Environment.getExternalStorageState().equals("removed"))
            {
                Log.e(this.fileName, "No SD card avaliable");
            }
            else
            {
                storageDir = Environment.getExternalStorageDirectory();
            }

            String path = storageDir.getPath() + "/Android/data/com.welmelor/" + this.folderName;
            // A missing folder means nothing has been saved yet; the map is left as it is.
            if(!new File(path).exists())
            {
                Log.e(this.fileName, "Path does not exist");
            }
            else
            {
                String filePath = path + "/" + this.fileName;
                FileReader fileReader = new FileReader(filePath);
                String line;
                String[] parts;
                BufferedReader bufferedReader = new BufferedReader(fileReader);

                try
                {
                    if(!this.encrypted)
                    {
                        while((line = bufferedReader.readLine()) != null)
                        {
                            // parts[0] is the name and parts[1] the value; a line with no colon
                            // throws and ends the load there, keeping the entries read before it.
                            parts = line.split(":");
                            this.values.put(parts[0], parts[1]);
                        }
                    }
                    else
                    {
                        String encryptedLine;
                        while((encryptedLine = bufferedReader.readLine()) != null)
                        {
                            parts = Cipher.decrypt(encryptedLine, this.key).split(":");
                            this.values.put(parts[0], parts[1]);
                        }
                    }
                }
                finally
                {
                    // Closed even when a line fails to split or decrypt.
                    fileReader.close();
                }
            }
        }
        catch(Exception e)
        {
            Log.e(this.fileName, "[Exception] : " + e.getMessage());
        }

        // Returns this so a caller can chain get calls right after loading.
        return this;
    }

    public final String get(String name)
    {
        String value = (String)this.values.get(name);
        if(value == null)
        {
            // Missing names yield the four-letter string "null", not a null reference, so callers
            // compare against that text.
            value = "null";
        }

        return value;
    }

    public final void put(String name, String value)
    {
        this.values.put(name, value);
        // Every put rewrites the whole file on the calling thread.
        this.save(false);
    }

    public final void save(boolean useWorker)
    {
        try
        {
            // With the card removed nothing is written and the map lives only in memory.
            if(!Environment.getExternalStorageState().equals("removed"))
            {
                File storageDir = Environment.getExternalStorageDirectory();
                String path = storageDir.getPath() + "/Android/data/com.welmelor/" + this.folderName;
                File folder = new File(path);

                if(!folder.exists())
                {
                    // Creates the folder tree on the first save.
                    folder.mkdirs();
                }

                String content = "";

                if(!this.encrypted)
                {
                    Iterator iterator = this.values.entrySet().iterator();

                    while(iterator.hasNext())
                    {
                        Map.Entry entry = (Map.Entry)iterator.next();
                        // Lines follow HashMap iteration order, which is unspecified; load does
                        // not depend on order.
                        content = content + (String)entry.getKey() + ":";
                        content = content + (String)entry.getValue() + "\n";
                    }
                }
                else
                {
                    Iterator iterator = this.values.entrySet().iterator();

                    while(iterator.hasNext())
                    {
                        Map.Entry entry = (Map.Entry)iterator.next();
                        String line = (String)entry.getKey() + ":" + (String)entry.getValue();
                        // Each pair is encrypted as one line, matching load, which decrypts line
                        // by line.
                        content = content + Cipher.encrypt(line, this.key) + "\n";
                    }
                }

                // Opened only once the content is ready, so a failed encryption leaves the old file.
                // false truncates instead of appending, so the file holds exactly the current map.
                FileWriter writer = new FileWriter(path + "/" + this.fileName, false);
                try
                {
                    writer.write(content);
                }
                finally
                {
                    writer.close();
                }
            }
        }
        catch(Exception e)
        {
            // write errors are ignored
        }
    }
}
