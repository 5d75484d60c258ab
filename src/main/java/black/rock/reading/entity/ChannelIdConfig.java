/*
 * Maps channel names to fixed integer IDs and looks up the ID for the channel string resource of
 * the running app.
 */
package black.rock.reading.entity;

import black.rock.reading.App;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import xcksydq.com.jdhib.R;

/**
 * 渠道对应ID设置<br>
 */
public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private ChannelIdConfig() {
    }

    //在这里编辑渠道与传值ID的映射
    private static final HashMap<String, Integer> values = MapsKt.hashMapOf(
            TuplesKt.to("huawei", 8),
            TuplesKt.to("vivo", 9),
            TuplesKt.to("xiaomi", 11),
            TuplesKt.to("oppo", 12),
            TuplesKt.to("tecent", 13),
            TuplesKt.to("wandoujia", 14),
            TuplesKt.to("three", 15),
            TuplesKt.to("baidu", 16),
            TuplesKt.to("meizu", 17)
    );

    //获取当前渠道的ID信息
    public static final Integer getValue() {
        // Yields null when that resource's text is not one of the keys above, so callers must
        // handle a missing ID.
        return values.get(App.getInstance().getString(R.string.channel));
    }
}
