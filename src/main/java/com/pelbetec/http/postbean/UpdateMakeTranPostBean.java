/*
 * Bundles a maketransid with a token; MyAppointmentOrderListener fills it from the order id and
 * the activity's user id when it calls HttpService.updateMakeTran to place an appointment again.
 */
package com.pelbetec.http.postbean;

public class UpdateMakeTranPostBean {
	    /**
	     * maketransid : xxxxxx
	     * token : xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
	     */

	    private String maketransid;
	    private String token;

	    /**
	     * Stores both strings without checks.
	     */
	    public UpdateMakeTranPostBean(String maketransid, String token) {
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
