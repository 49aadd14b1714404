/*
 * Builds, when the class loads, a static table that maps region keys to ordered lists of API
 * hosts. Each region gets three Host entries, each with a timeout of 15 and an empty lnHost.
 * getDefault returns the "cn" list, which Constant.Api.getHosts uses when its key is not in the
 * table. The map and its lists are ordinary mutable collections shared by all callers.
 */
package com.valrovan.official.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostList {


    /**
     * Plain holder for one server. The code gives no unit for timeout, and lnHost is empty in
     * every entry built here.
     */
    public static class Host{

        public String url;
        public int timeout;
        public String lnHost;

        public Host(String url, int timeout, String lnHost) {
            this.url = url;
            this.timeout = timeout;
            this.lnHost = lnHost;
        }


    }

    /**
     * The reference is final but the map contents are not. Keys are matched exactly and
     * case-sensitively, so "zh-TW" would not find the "zh-tw" entry.
     */
    public static final Map<String, List<Host>> HOSTS = new HashMap<>();

    /**
     * The single local variable gets a new ArrayList before each region, so every key owns a
     * separate list and adding to one never affects another.
     */
    static
    {
        List<Host> hosts;
        // china
        hosts = new ArrayList<>();

        hosts.add(new Host("https://api.sdk.gamestudio.example",15,""));
        hosts.add(new Host("https://api.gamestudio.example",15,""));
        hosts.add(new Host("https://apisdk.gamestudio.example",15,""));

        // The "cn" key is also the fallback, because getDefault reads this entry.
        HOSTS.put("cn", hosts);


        // zh-xm
        hosts = new ArrayList<>();

        hosts.add(new Host("https://sdk.publisher.example",15,""));
        hosts.add(new Host("https://sdk.publisher.example",15,""));
        hosts.add(new Host("https://sdk.publisher.example",15,""));

        HOSTS.put("zh-xm", hosts);

        // zh-tw
        hosts = new ArrayList<>();

        hosts.add(new Host("https://twsdk401.publisher.example",15,""));
        hosts.add(new Host("https://twsdk401.publisher.example",15,""));
        hosts.add(new Host("https://twsdk401.publisher.example",15,""));

        HOSTS.put("zh-tw", hosts);

        // en-xm
        hosts = new ArrayList<>();

        hosts.add(new Host("https://sdk401.publisher.example",15,""));
        hosts.add(new Host("https://sdk401.publisher.example",15,""));
        hosts.add(new Host("https://sdk401.publisher.example",15,""));

        HOSTS.put("en-xm", hosts);


        // en-us
        hosts = new ArrayList<>();

        hosts.add(new Host("https://sdk401.publisher.example",15,""));
        hosts.add(new Host("https://sdk401.publisher.example",15,""));
        hosts.add(new Host("https://sdk401.publisher.example",15,""));

        HOSTS.put("en-us", hosts);


        // vi-vn
        hosts = new ArrayList<>();

        hosts.add(new Host("https://sdk501.publisher.example",15,""));
        hosts.add(new Host("https://sdk501.publisher.example",15,""));
        hosts.add(new Host("https://sdk501.publisher.example",15,""));

        HOSTS.put("vi-vn", hosts);

        // zh-tw-ln
        hosts = new ArrayList<>();

        hosts.add(new Host("https://sdk401.gamestudio.example",15,""));
        hosts.add(new Host("https://sdk401.gamestudio.example",15,""));
        hosts.add(new Host("https://sdk401.gamestudio.example",15,""));

        HOSTS.put("zh-tw-ln", hosts);

        // tw-9s
        hosts = new ArrayList<>();

        hosts.add(new Host("https://sdk401.partner.example",15,""));
        hosts.add(new Host("https://sdk401.partner.example",15,""));
        hosts.add(new Host("https://sdk401.partner.example",15,""));

        HOSTS.put("tw-9s", hosts);

    }

    /**
     * Returns the stored "cn" list itself, not a copy. The result is non-null only while that key
     * remains in HOSTS.
     */
    public final static List<Host> getDefault(){
        return HOSTS.get("cn");
    }
}
