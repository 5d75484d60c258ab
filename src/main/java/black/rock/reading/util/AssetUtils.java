/*
 * Reads bundled asset text through App.getInstance() and answers two lookups: fixed read-status
 * filter labels, and whether a keyword is blocked by the comma-separated list in hiddenkey.json.
 */
package black.rock.reading.util;

import black.rock.reading.App;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AssetUtils {
    public static String readAsset(String name){
        StringBuffer sb = new StringBuffer();
        try (InputStream is = App.getInstance().getAssets().open(name);
             InputStreamReader isr = new InputStreamReader(is);
             BufferedReader bufferedReader = new BufferedReader(isr)) {
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                // readLine drops line breaks, so lines are joined with nothing between; on an
                // exception the text read so far, possibly empty, is returned.
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static ArrayList<String> getReadStatusFilters() {
        ArrayList<String> readStatusFilters = new ArrayList<>();
        readStatusFilters.add("全部");
        readStatusFilters.add("未阅读");
        readStatusFilters.add("已阅读");
        return readStatusFilters;
    }

    public static boolean isHiddenKeyword(String keyword) {
        // The asset is read and parsed again on every call.
        Map<String, String> map = new com.google.gson.Gson().fromJson(readAsset("hiddenkey.json"), new TypeToken<Map<String, String>>() {
        }.getType());
        List<String> hiddenKeywordList = Arrays.asList(map.get("hiddenKey").split(","));

        if (hiddenKeywordList.contains(keyword)) {
            return true;
        }

        // Substring match: with list "ab,cd", keyword "xcdx" returns true.
        for (String hiddenKeyword : hiddenKeywordList) {
            if (keyword.contains(hiddenKeyword)) {
                return true;
            }
        }
        return false;
    }
}
