package app.auth

import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.exception.MsalIntuneAppProtectionPolicyRequiredException

/**
 * The account MsalAuthManager holds: the user and the authority that signs its tokens.
 */
class AccountInfo(val username: String, val authority: String) {

    constructor(account: IAccount) : this(account.username, account.authority)

    // The account that must come under Intune app protection before it gets a token.
    constructor(exception: MsalIntuneAppProtectionPolicyRequiredException) :
        this(exception.accountUpn, exception.authorityURL)
}
