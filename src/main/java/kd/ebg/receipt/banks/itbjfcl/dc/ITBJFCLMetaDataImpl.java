/*
 * Registers the ITBJFCL_DC bank with the receipt framework by filling in the template's metadata
 * and answering its collector queries. baseConfigInit sets the transport (HTTP, timeout 3, UTF-8).
 * metaDataInit sets the localized bank name, version ID, short code and description, with an empty
 * list of form keys. The remaining getters tell the framework which extra login field to ask for
 * and which service classes handle this bank's receipt work. They also report that it has no batch
 * or detail sequence ID creators and which property config it uses.
 */
package kd.ebg.receipt.banks.itbjfcl.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.itbjfcl.dc.constant.ITBJFCLConstants;
import kd.ebg.receipt.banks.itbjfcl.dc.receipt.service.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.itbjfcl.dc.receipt.service.fetch.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class ITBJFCLMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    public static String acc_type_select = "acc_type_select";
    /**
     * Key of the customer-number login field built in getBankLoginExtraConfig. It is public static
     * and not final, so any reassignment changes the key the framework receives.
     */
    public static String custno = "custno";

    @Override
    public void baseConfigInit() {
        // 交互通讯协议
        this.setExchangeProtocol("HTTP");
        // HTTP超时时间
        setTimeOut(3);
        // 字符集编码
        setCharSet("UTF-8");
    }

    @Override
    public void metaDataInit() {
        // 银行名称
        setBankName(ResManager.loadKDString("软通动力财务公司系统", "ITBJFCLMetaDataImpl_0", "ebg-aqap-banks-itbjfcl-dc", new Object[0]));
        // 银行版本号
        setBankVersionID(ITBJFCLConstants.BANK_VERSION);
        // 银行简码
        setBankShortName(ITBJFCLConstants.SHORT_BANK_VERSION);
        // 银行版本名称
        setBankVersionName(ResManager.loadKDString("软通动力财务公司系统直联版", "ITBJFCLMetaDataImpl_1", "ebg-aqap-banks-itbjfcl-dc", new Object[0]));
        // 描述
        setDescription(ResManager.loadKDString("软通动力财务公司系统", "ITBJFCLMetaDataImpl_0", "ebg-aqap-banks-itbjfcl-dc", new Object[0]));
        // 表单key
        setKeyNames(Lists.newArrayList());
    }

    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // Declares exactly one extra login field, keyed by custno. It uses the same localized
        // "customer number" text for both label arguments, an empty default value and the two
        // boolean flags shown.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig(custno,
                new MultiLangEnumBridge("客户编号", "ITBJFCLMetaDataImpl_6", "ebg-aqap-banks-itbjfcl-dc"),
                new MultiLangEnumBridge("客户编号", "ITBJFCLMetaDataImpl_6", "ebg-aqap-banks-itbjfcl-dc"),"",false,true));

    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // The service implementations the framework can run for this bank: listing receipts,
        // downloading them, and the shared file-receipt query.
        return Lists.newArrayList(BankReceiptFetchListImpl.class, BankReceiptDownloadImpl.class, FileReceiptImpl.class);
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // A fresh BankBusinessConfig is created on every call, and it reports the same version ID
        // as metaDataInit.
        return new BankBusinessConfig();
    }

}
