// Stand-in for MSAL's MsalIntuneAppProtectionPolicyRequiredException: the account must be under Intune app protection.
package com.microsoft.identity.client.exception;

/**
 * Unlike MSAL's exception, this one keeps no account user id or tenant id.
 */
public class MsalIntuneAppProtectionPolicyRequiredException extends MsalException {
    private final String accountUpn;
    private final String authorityURL;

    public MsalIntuneAppProtectionPolicyRequiredException(String accountUpn, String authorityURL) {
        super("protection_policy_required", "Intune app protection policy required for " + accountUpn);
        this.accountUpn = accountUpn;
        this.authorityURL = authorityURL;
    }

    public String getAccountUpn() {
        return accountUpn;
    }

    public String getAuthorityURL() {
        return authorityURL;
    }
}
