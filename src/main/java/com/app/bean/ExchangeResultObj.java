/*
 * Gson target for the rates response. The nested static classes mirror the JSON path down to each
 * name and price pair. Gson fills the private fields by reflection, since there are no setters.
 */
package com.app.bean;

import java.util.List;

/**
 * The rates response: list.resources[].resource.fields, each a name such as "USD/CNY" and the
 * price of one US dollar in that currency.
 */
public class ExchangeResultObj {

    private ListBean list;

    /**
     * Null when the response lacks this key, because Gson leaves absent fields unset.
     */
    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private List<ResourcesBean> resources;

        public List<ResourcesBean> getResources() {
            return resources;
        }

        public static class ResourcesBean {

            private ResourceBean resource;

            public ResourceBean getResource() {
                return resource;
            }

            public static class ResourceBean {

                private FieldsBean fields;

                public FieldsBean getFields() {
                    return fields;
                }

                public static class FieldsBean {

                    private String name;
                    /**
                     * Kept as text, so callers must parse it; the test payload sends "7" for
                     * USD/CNY.
                     */
                    private String price;

                    public String getName() {
                        return name;
                    }

                    public String getPrice() {
                        return price;
                    }
                }
            }
        }
    }
}
