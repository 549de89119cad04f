/*
 * A plain holder with public fields and matching getters. Nothing here checks or converts a value,
 * so every field but response starts null, and manualComplaintAllowed starts false.
 */
package misavia.com.aeps_lib;

/**
 * One row of the AEPS transaction history; response holds the receipt data.
 */
public class Aeps_Report_Model {

    public String date;
    public String snd_Trans_No;
    public String aadhaar;
    public String amount;
    public String service;
    public String trans_status;
    public String credit_date;
    public String bank;
    /**
     * Starts empty rather than null, so reading it before it is set gives empty text.
     */
    public String response = "";
    public String customerMobileNumber;
    public boolean manualComplaintAllowed;

    public String getDate() {
        return date;
    }

    public String getSnd_Trans_No() {
        return snd_Trans_No;
    }

    public String getAadhaar() {
        return aadhaar;
    }

    public String getAmount() {
        return amount;
    }

    public String getService() {
        return service;
    }

    public String getTrans_status() {
        return trans_status;
    }

    public String getCredit_date() {
        return credit_date;
    }

    public String getBank() {
        return bank;
    }

    public String getResponse() {
        return response;
    }

    public String getCustomerMobileNumber() {
        return customerMobileNumber;
    }

    public boolean isManualComplaintAllowed() {
        return manualComplaintAllowed;
    }
}
