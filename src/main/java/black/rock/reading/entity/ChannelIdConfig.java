package black.rock.reading.entity;

import black.rock.reading.App;

import f.q;
import f.w.b0;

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
    private static final HashMap<String, Integer> values = b0.e(
            q.a("huawei", 8),
            q.a("vivo", 9),
            q.a("xiaomi", 11),
            q.a("oppo", 12),
            q.a("tecent", 13),
            q.a("wandoujia", 14),
            q.a("three", 15),
            q.a("baidu", 16),
            q.a("meizu", 17)
    );

    //获取当前渠道的ID信息
    public static final Integer getValue() {
        // Looks up the channel string resource in the map above. Returns null when that name is
        // not one of the keys, so callers must handle null.
        return values.get(App.getInstance().getString(R.string.channel));
    }
}
