/*
 * Collects name/value pairs in insertion order for a screen change; repeated names are kept as
 * separate entries.
 */
package com.zalbetro.game.service.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 组装界面跳转参数：ParamUtils.build().put(name, value)...create()
 */
public class ParamUtils {

    public static Builder build() {
        return new Builder();
    }

    public static class NameValue {
        public final String name;
        public final Object value;

        public NameValue(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }

    public static class Builder {
        private final List<NameValue> params = new ArrayList<>();

        public Builder put(String name, Object value) {
            params.add(new NameValue(name, value));
            return this;
        }

        /**
         * Returns the builder's own list, so later put calls on the same builder also change it.
         */
        public List<NameValue> create() {
            return params;
        }
    }
}
