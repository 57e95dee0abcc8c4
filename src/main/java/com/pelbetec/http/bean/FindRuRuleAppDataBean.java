/*
 * Pairs one area's name and numeric id with the list of price rows that apply there.
 */
package com.pelbetec.http.bean;

import java.util.List;

/**
 * The billing rules of one area.
 */
public class FindRuRuleAppDataBean {
    private String areaname;
    /**
     * The id is a primitive int, so it reads 0 when the reply left it unset, whereas the name
     * reads null.
     */
    private int areaid;
    /**
     * Null until set; the getter returns this same list object, not a copy.
     */
    private List<FindRuRuleAppPriceBean> pricelist;

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public List<FindRuRuleAppPriceBean> getPricelist() {
        return pricelist;
    }

    public void setPricelist(List<FindRuRuleAppPriceBean> pricelist) {
        this.pricelist = pricelist;
    }
}
