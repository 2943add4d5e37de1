/*
 * Decides whether an account counts as inner. isInnerAcnt returns false when no enabled account
 * matches the number, or when the account's bank-login config entry for acc_type_select has the
 * value outerAcnt, ignoring case. Otherwise it returns true, including when no config entry
 * exists. Both repositories are static and fetched from the Spring context when the class is
 * initialised.
 */
package kd.ebg.receipt.banks.itbjfcl.dc.receipt.service.utils;

import kd.bos.dataentity.entity.DynamicObject;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.repository.acnt.BankAcntRepository;
import kd.ebg.egf.common.repository.bank.login.BankLoginConfigRepository;
import kd.ebg.receipt.banks.itbjfcl.dc.ITBJFCLMetaDataImpl;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class Helper {

    public static BankAcntRepository bankAcntRepository = SpringContextUtil.getBean(BankAcntRepository.class);
    public static BankLoginConfigRepository bankLoginConfigRepository = SpringContextUtil.getBean(BankLoginConfigRepository.class);

    public static boolean isInnerAcnt(String acnt) {
        // Starts as true, so only the two explicit cases below turn it false.
        boolean isInnerAcnt = true;
        BankAcnt bankAcnt = bankAcntRepository.findEnableByAccNo(acnt);
        if (bankAcnt == null) {
            isInnerAcnt = false;
        } else {
            String bankLoginId = bankAcnt.getBankLoginId();
            DynamicObject dynamicObject = bankLoginConfigRepository.findByBankLoginIDAndCustomIDAndBankConfigID(bankLoginId, bankAcnt.getCustomID(), ITBJFCLMetaDataImpl.acc_type_select);
            if (dynamicObject != null) {
                String bank_config_value = dynamicObject.getString("bank_config_value");
                // equalsIgnoreCase treats a null or any other value as not matching, which keeps
                // the result true.
                if ("outerAcnt".equalsIgnoreCase(bank_config_value)) {
                    isInnerAcnt = false;
                }
            }
        }
        return isInnerAcnt;
    }


}
