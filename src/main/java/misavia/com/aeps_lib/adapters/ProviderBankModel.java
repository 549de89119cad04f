/*
 * Holds one provider bank's id, name, logo URL and selection flag; ProviderBankAdapter and
 * RecentUsedBankAdapter flip the flag as the user picks a bank.
 */
package misavia.com.aeps_lib.adapters;

public class ProviderBankModel {

    public long bankId= 0;
    public String bankName ="";
    public String bankLogoUrl = "";
    public boolean isSelected = false;

    /**
     * The int id is widened into the long bankId, which getProviderId returns.
     */
    public ProviderBankModel(int providerId,String name,String providerLogo , boolean isSelected){
        this.bankId = providerId;
        this.bankName = name;
        this.bankLogoUrl = providerLogo;
        this.isSelected = isSelected;


    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public long getProviderId() {
        return bankId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
