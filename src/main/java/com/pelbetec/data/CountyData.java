/*
 * The reply nests in three levels: the top holds status and the results; each result holds its
 * types and address components; each component holds its own types and short_name. To get a
 * country code, scan the components for one whose types include "country" and read its short_name.
 * Every level also has setters, so an instance can be built or changed in code.
 */
package com.pelbetec.data;

import java.util.List;

/**
 * The reverse-geocode reply: status "OK" and the results, each with its types and address
 * components (a component of type "country" carries the country's short code).
 */
public class CountyData {
    private String status;
    private List<ResultsEntity> results;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ResultsEntity> getResults() {
        return results;
    }

    public void setResults(List<ResultsEntity> results) {
        this.results = results;
    }

    /**
     * One match in the reply; its types say what kind of place it is.
     */
    public static class ResultsEntity {
        private List<String> types;
        private List<AddressComponentsEntity> address_components;

        public List<String> getTypes() {
            return types;
        }

        public void setTypes(List<String> types) {
            this.types = types;
        }

        public List<AddressComponentsEntity> getAddress_components() {
            return address_components;
        }

        public void setAddress_components(List<AddressComponentsEntity> address_components) {
            this.address_components = address_components;
        }

        /**
         * One part of an address, such as a country; a part can carry several types.
         */
        public static class AddressComponentsEntity {
            private List<String> types;
            /**
             * Holds only the short form, e.g. a country's short code.
             */
            private String short_name;

            public List<String> getTypes() {
                return types;
            }

            public void setTypes(List<String> types) {
                this.types = types;
            }

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }
        }
    }
}
