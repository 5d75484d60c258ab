/*
 * Holds a base URL and two endpoint paths that append directly to it.
 */
package black.rock.reading.entity;

public class ApiConfig {
    public static final String baseUrl = "http://advert.example/m/";

    public static final String queryConfigByKey = "api/queryConfigByKey";

    public static final String getPolicyInfo = "api/getPolicyInfo";
}
