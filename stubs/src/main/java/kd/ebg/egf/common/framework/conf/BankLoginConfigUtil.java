// Stand-in for the host framework.
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    /** Keeps the field's key and name: the only parts the start reads. */
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
                                                       String defaultValue, boolean flag1, boolean flag2) {
        return new BankLoginConfig(key, name.loadKDString());
    }
}
