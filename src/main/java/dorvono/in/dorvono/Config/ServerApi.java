/*
 * Keeps the endpoint URLs as static strings; the dates and amount lookups use the same address.
 */
package dorvono.in.dorvono.Config;

public class ServerApi {
    public static String register_api = "https://api-host.example/webapp/api/accountapi";
    public static String dates_fetch_api = "https://api-host.example/webapp/api/app_load_call";
    public static String ammount_fetch_api = "https://api-host.example/webapp/api/app_load_call";
}
