/*
 * Builds the shared HTTP headers and a chainable parameter map for requests. createHeaders reads
 * the current token from CacheManager on every call, so it must run again after login or logout
 * for Authorization to follow; DataSource.exitLogin does this.
 */
package com.lorrera.http;

import com.xujl.fastlib.utils.StringUtils;
import com.lorrera.manager.CacheManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class RequestCommonParams {
    public final static Map<String, String> createHeaders() {
        Map<String, String> headers = new HashMap<>();
        String token = CacheManager.getInstance().getToken();
        // With no cached token the Authorization key is left out entirely rather than sent empty.
        if (!StringUtils.isEmpty(token)) {
            headers.put("Authorization", token);
        }
        headers.put("Charset", "UTF-8");
        headers.put("Accept-Language", "zh-CN, zh;q=0.8, en-US;q=0.5, en;q=0.3");
        return headers;
    }

    public static Builder createParamBuilder() {
        return new Builder();
    }

    private RequestCommonParams() {
    }

    public final static class Builder {
        private final Map<String, Object> map = new HashMap<>();

        public Builder() {
        }


        public final Builder clear() {
            map.clear();
            return this;
        }

        public final Builder addParams(String key, Object value) {
            // Null keys or values are silently skipped, so adding null never erases an earlier
            // value; use remove for that.
            if (value != null && key != null) {
                map.put(key, value);
            }
            return this;
        }

        public final Object getParam(String key) {
            return map.get(key);
        }

        public final Builder remove(String key) {
            if (map.containsKey(key)) {
                map.remove(key);
            }
            return this;
        }

        public final Map<String, Object> build() {
            // Returns the live internal map, not a copy, so later addParams or clear calls change
            // a map already handed out.
            return map;
        }

        public RequestBody body() {
          return  DataSource.createBody(map);
        }
    }
}
