package com.pelbetec.http.bean;

/**
 * One price row of an area: price for an interpreter, lprice for a senior one.
 */
public class FindRuRuleAppPriceBean {
    private String name;
    private String price;
    private String lprice;
    private String unit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLprice() {
        return lprice;
    }

    public void setLprice(String lprice) {
        this.lprice = lprice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
