/*
 * Holds a single alluserid String, which its getter and setter store and return unchanged.
 */
package com.pelbetec.http.bean;

public class FindNearbyPeopleDataBean {
    /*
     *     josn返回数据
    data[{
        "alluserid":"附近的翻译员"
    }]
    * */
    private String alluserid;

    public String getAlluserid() {
        return alluserid;
    }

    public void setAlluserid(String alluserid) {
        this.alluserid = alluserid;
    }
}
