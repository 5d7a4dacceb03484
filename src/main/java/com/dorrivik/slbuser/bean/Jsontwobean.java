package com.dorrivik.slbuser.bean;

import java.util.List;

/**
 * One province of assets/city2.json: [{"name":..,"c":[{"name":..,"d":[{"name":..}]}]}].
 * c holds its cities, each city's d holds its districts. Gson fills the fields by these names.
 */
public class Jsontwobean {
    private String name;
    private List<CBean> c;

    public String getName() {
        return name;
    }

    public List<CBean> getC() {
        return c;
    }

    /**
     * A city. d may be missing in the file, so getD() can return null.
     */
    public static class CBean {
        private String name;
        private List<DBean> d;

        public String getName() {
            return name;
        }

        public List<DBean> getD() {
            return d;
        }
    }

    /**
     * A district.
     */
    public static class DBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
