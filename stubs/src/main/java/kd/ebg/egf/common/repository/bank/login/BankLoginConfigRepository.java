// Stand-in for the host framework.
package kd.ebg.egf.common.repository.bank.login;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/** In memory: login config rows that the start saved, by login, customer and config key. */
public class BankLoginConfigRepository {
    private final Map<String, DynamicObject> rows = new HashMap<>();

    public void save(String bankLoginId, String customID, String bankConfigID, DynamicObject row) {
        rows.put(bankLoginId + "/" + customID + "/" + bankConfigID, row);
    }

    public DynamicObject findByBankLoginIDAndCustomIDAndBankConfigID(String bankLoginId, String customID, String bankConfigID) {
        return rows.get(bankLoginId + "/" + customID + "/" + bankConfigID);
    }
}
