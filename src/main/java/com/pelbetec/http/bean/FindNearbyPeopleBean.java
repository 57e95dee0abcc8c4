/*
 * Extends BaseBean with a data list of FindNearbyPeopleDataBean entries, and each entry carries
 * one alluserid string as the sample above shows.
 */
package com.pelbetec.http.bean;

import java.util.List;

public class FindNearbyPeopleBean extends BaseBean {
    /*
     *     josn返回数据
    data[{
        "alluserid":"附近的翻译员"
    }]
    * */

    private List<FindNearbyPeopleDataBean> data;

    public List<FindNearbyPeopleDataBean> getData() {
        return data;
    }

    public void setData(List<FindNearbyPeopleDataBean> data) {
        this.data = data;
    }
}
