package com.pelbetec.http.bean;

import java.util.List;

public class FindMakeBeanBean extends BaseBean {
    /*
    *     josn返回数据
   data[{
       "address":"地址",
       "begintime":"预计开始时间",
       "cityname":"城市name",
       "countryname":"国家name",
       "createtime":"订单生成时间",
       "endtime":"预计结束时间",
       "languagename":"语言名称",
       "level":"用户等级",
       "maketransid":"自定义翻译单流水号",
       "hours":"时长",
       "state":"状态",
       "specialtyname":"领域名字",
       "provincename":"省名字",
       "remark":"订单备注",
       "money":"预报价总金额",
       "unit": "计量单位"
   }]*/

    private List<FindMakeBeanDataBean> data;

    public List<FindMakeBeanDataBean> getData() {
        return data;
    }

    public void setData(List<FindMakeBeanDataBean> data) {
        this.data = data;
    }
}
