/*
 * Supplies the property configuration for the ITBJFCL_DC bank version: it reports that version ID
 * and declares no configurable property items.
 */
package kd.ebg.receipt.banks.itbjfcl.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.receipt.banks.itbjfcl.dc.constant.ITBJFCLConstants;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {
    @Override
    public String getBankVersionID() {
        return ITBJFCLConstants.BANK_VERSION;
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {

        // A new empty list is returned on each call, so no property items are offered for this
        // bank version.
        return Lists.newArrayList();
    }

}
