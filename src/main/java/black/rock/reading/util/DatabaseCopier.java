package black.rock.reading.util;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;

import black.rock.reading.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * On first run, copies maome.db from the assets into the app's databases directory.
 */
public class DatabaseCopier {

    /**
     * 从asset目录中拷贝数据库到指定目录
     * 如果已存在，则直接打开并返回;如果不存在
     * 先复制到指定的目录
     * @return 返回数据库对象
     */
    @SuppressLint("SdCardPath")
    public SQLiteDatabase openDatabase(){
        String CACHE_DATABASE_DIR = App.getInstance().getDatabasePath("maome.db").getParent();
        String CACHE_DATABASE_FILE = CACHE_DATABASE_DIR + "/maome.db";
        File dbFile = new File(CACHE_DATABASE_FILE);
        // An existing file is opened as-is, so a newer asset never replaces it.
        if(dbFile.exists())//判断数据库文件是否存在，若不存在则执行导入，否则直接打开数据库
            return SQLiteDatabase.openOrCreateDatabase(dbFile, null);

        File file = new File(CACHE_DATABASE_DIR);//判断数据库文件夹是否存在，若不存在则执行创建
        file.mkdir();
        try (InputStream is = App.getInstance().getAssets().open("maome.db");
             FileOutputStream fos = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[1024];
            int i;
            // Stops when read returns -1 at end of stream.
            while((i = is.read(buffer)) > 0){
                fos.write(buffer, 0, i);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is removed, so the next call copies again. A failed copy
            // returns null, so callers must handle a null database.
            dbFile.delete();
            return null;
        }
        // The file now exists, so this second call takes the open branch above.
        return openDatabase();
    }
}
