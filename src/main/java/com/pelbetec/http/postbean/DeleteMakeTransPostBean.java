/*
 * Pairs a maketransid with a token; MyAppointmentOrderListener builds one from the order id and
 * the activity's user id and hands it to HttpService.deleteMakeTrans.
 */
package com.pelbetec.http.postbean;

public class DeleteMakeTransPostBean {
	    /**
	     * maketransid : xxxxxx
	     * token : xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
	     */

	    private String maketransid;
	    private String token;

	    /**
	     * Both values are stored unchecked, and the setters can replace either one later.
	     */
	    public DeleteMakeTransPostBean(String maketransid, String token) {
	        this.maketransid = maketransid;
	        this.token = token;
	    }

	    public String getMaketransid() {
	        return maketransid;
	    }

	    public void setMaketransid(String maketransid) {
	        this.maketransid = maketransid;
	    }

	    public String getToken() {
	        return token;
	    }

	    public void setToken(String token) {
	        this.token = token;
	    }
	
}
