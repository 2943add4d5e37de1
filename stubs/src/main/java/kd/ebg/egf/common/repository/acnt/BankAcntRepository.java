// Stand-in for the host framework.
package kd.ebg.egf.common.repository.acnt;

import java.util.HashMap;
import java.util.Map;

import kd.ebg.egf.common.model.bank.BankAcnt;

/** In memory: the enabled accounts that the start saved. */
public class BankAcntRepository {
    private final Map<String, BankAcnt> enabled = new HashMap<>();

    public void saveEnabled(BankAcnt acnt) {
        enabled.put(acnt.getAccNo(), acnt);
    }

    public BankAcnt findEnableByAccNo(String accNo) {
        return enabled.get(accNo);
    }
}
