// Stand-in for the host framework's start: registers the bank version, hands its services a task, parses the files they leave.
package host;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.egf.common.repository.acnt.BankAcntRepository;
import kd.ebg.egf.common.repository.bank.login.BankLoginConfigRepository;
import kd.ebg.receipt.banks.itbjfcl.dc.ITBJFCLMetaDataImpl;
import kd.ebg.receipt.banks.itbjfcl.dc.receipt.service.info.ITBJFCLDCFileParser;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.DownloadTaskService;
import kd.ebg.receipt.common.framework.services.receipt.EBCReceiptInfoJsonService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.model.receipt.DownloadListTask;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/** main(accNo, yyyy-MM-dd[, innerAcnt|outerAcnt]). */
public class ReceiptHost {
    public static final BankAcntRepository ACCOUNTS = new BankAcntRepository();
    public static final BankLoginConfigRepository LOGIN_CONFIGS = new BankLoginConfigRepository();
    public static final DownloadTaskService TASKS = new DownloadTaskService();
    public static final DownloadListDetailService DETAILS = new DownloadListDetailService();
    private static long nextTaskId = 1;

    static {
        SpringContextUtil.registerBean(BankAcntRepository.class, ACCOUNTS);
        SpringContextUtil.registerBean(BankLoginConfigRepository.class, LOGIN_CONFIGS);
        SpringContextUtil.registerBean(DownloadTaskService.class, TASKS);
        SpringContextUtil.registerBean(DownloadListDetailService.class, DETAILS);
        SpringContextUtil.registerBean(EBCReceiptInfoJsonService.class, new EBCReceiptInfoJsonService());
    }

    public static void main(String[] args) throws Exception {
        FBEMetaDataTemplate meta = register();
        DownloadListTask task = saveTask(meta, args[0], LocalDate.parse(args[1]), args.length > 2 ? args[2] : null);
        handle(meta, task, TaskStatus.PROCESSING);
        ITBJFCLDCFileParser parser = new ITBJFCLDCFileParser();
        for (DownloadListDetail row : handle(meta, task, TaskStatus.DOWNLOADING)) {
            parser.parse(row.getFileName());
            System.out.println("parsed " + row.getFileName() + ": receipt no " + parser.getReceiptNo() + ", cd flag " + parser.getCdFlag()
                    + ", opposite account " + parser.getOppAccNo() + ", amount " + parser.getAmount());
        }
    }

    /** Registers the bank version and puts its charset and time-out in the request context. */
    public static FBEMetaDataTemplate register() {
        FBEMetaDataTemplate meta = new ITBJFCLMetaDataImpl();
        meta.baseConfigInit();
        meta.metaDataInit();
        RequestContextUtils.set(meta.getCharSet(), meta.getTimeOut());
        System.out.println("bank " + meta.getBankName() + ", version " + meta.getBankVersionID() + " " + meta.getBankVersionName()
                + ", short name " + meta.getBankShortName() + ", " + meta.getExchangeProtocol() + ", time-out " + meta.getTimeOut() + ", " + meta.getCharSet());
        for (BankLoginConfig config : meta.getBankLoginExtraConfig()) {
            System.out.println("login field " + config.getKey() + ": " + config.getName());
        }
        System.out.println("services " + meta.getBizImplClasses() + ", property config of " + meta.getPropertyConfig().getBankVersionID());
        return meta;
    }

    /** Saves the account as enabled (with its acc_type_select row when given) and a task for its day. */
    public static DownloadListTask saveTask(FBEMetaDataTemplate meta, String accNo, LocalDate date, String accType) {
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        acnt.setBankLoginId("login-" + accNo);
        acnt.setCustomID("customer-" + accNo);
        ACCOUNTS.saveEnabled(acnt);
        if (accType != null) {
            DynamicObject row = new DynamicObject();
            row.set("bank_config_value", accType);
            LOGIN_CONFIGS.save(acnt.getBankLoginId(), acnt.getCustomID(), ITBJFCLMetaDataImpl.acc_type_select, row);
        }
        DownloadListTask task = new DownloadListTask();
        task.setId(nextTaskId++);
        task.setAccNo(accNo);
        task.setTransDate(date);
        task.setBankVersionId(meta.getBankVersionID());
        task.setBankLoginId(acnt.getBankLoginId());
        TASKS.save(task);
        return task;
    }

    /** Runs every matching receipt handle of the bank version on the task; the PROCESSING rows are saved for it. */
    public static List<DownloadListDetail> handle(FBEMetaDataTemplate meta, DownloadListTask task, TaskStatus status) throws ReflectiveOperationException {
        BankReceiptHandleRequest request = new BankReceiptHandleRequest();
        request.setTaskId(task.getId());
        request.setTaskStatus(status.getId());
        List<DownloadListDetail> rows = new ArrayList<>();
        for (Class<? extends IBankService> cls : meta.getBizImplClasses()) {
            if (IBankReceiptHandle.class.isAssignableFrom(cls)) {
                IBankReceiptHandle handle = (IBankReceiptHandle) cls.getDeclaredConstructor().newInstance();
                if (handle.match(request)) {
                    rows.addAll(handle.doBiz(request).getDownloadListDetails());
                }
            }
        }
        if (status == TaskStatus.PROCESSING) {
            DETAILS.save(task.getId(), rows);
        }
        System.out.println(status + ": " + rows.size() + " row(s)");
        for (DownloadListDetail row : rows) {
            System.out.println("  " + row.getFileName() + " (bank file " + row.getFileLink() + ") " + row.getReceiptJson());
        }
        return rows;
    }
}
