/*
 * Queries an account's transaction details from the finance company's front-end servlet as XML,
 * one page per request. pack builds an Iss_Itreasury/QueryReq message for the account, the date
 * range and the current page. parse checks ProcessCode, stores the next page number and the
 * last-page flag in base-class state, and maps each RenContent element to a DetailInfo.
 * queryTransDetail drives the paging: it resets that state, then repeats doBiz and collects the
 * details until parse has marked the last page.
 */
package kd.ebg.receipt.banks.itbjfcl.dc.receipt.service.api;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.itbjfcl.dc.receipt.service.utils.Helper;
import kd.ebg.receipt.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.receipt.business.detail.atomic.IDetail;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;

public class DetailImpl extends AbstractDetailImpl implements IDetail {

    @Override
    public void configFactory(ConnectionFactory factory) {
        // Every detail request is posted to this servlet path on the configured connection.
        factory.setUri("/FrontEnd/FrontEndServlet");
    }

    @Override
    public String pack(BankDetailRequest bankDetailRequest) {
        //报文头
        Element root = JDomUtils.createRoot("Iss_Itreasury");
        Element queryReq = JDomUtils.addChild(root, "QueryReq");
        //判断是否是内部账户
        boolean innerAcnt =Helper.isInnerAcnt(bankDetailRequest.getAcnt().getAccNo());
        //发送交易编码
        JDomUtils.addChild(queryReq, "OperationType",innerAcnt? "3":"8");
        JDomUtils.addChild(queryReq, "SystemID", "ERP");
        // The timestamp includes milliseconds after a space, for example "2000-01-01 09:30:05
        // 123".
        JDomUtils.addChild(queryReq, "SendTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss SSS")));
        Element queryContent = JDomUtils.addChild(queryReq, "QueryContent");

        //银行账号
        JDomUtils.addChild(queryContent, "AccountNo", bankDetailRequest.getAcnt().getAccNo());
        //查询交易类型代码
        JDomUtils.addChild(queryContent, "TransactionTypeCode", "");
        JDomUtils.addChild(queryContent, "ExcuteDateStart", bankDetailRequest.getStartDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        JDomUtils.addChild(queryContent, "ExcuteDateEnd", bankDetailRequest.getEndDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));

        String currentPage = getCurrentPage();
        // The page counter starts at "0" in queryTransDetail and the bank's pages start at 1, so
        // the first request sends "1". Later requests send whatever QueryNextPage parse stored.
        JDomUtils.addChild(queryContent, "QueryPageNumber", currentPage.equals("0") ? "1" : currentPage);
        //预留字段
        JDomUtils.addChild(queryContent, "REVERSE1", "");
        JDomUtils.addChild(queryContent, "REVERSE2", "");
        JDomUtils.addChild(queryContent, "REVERSE3", "");
        JDomUtils.addChild(queryContent, "REVERSE4", "");
        JDomUtils.addChild(queryContent, "REVERSE5", "");

        // The same request-context charset is used here and in parse, so request and response are
        // encoded the same way.
        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String bankResponse) {
        Element root = JDomUtils.string2Root(bankResponse, RequestContextUtils.getCharset());
        Element queryRen = JDomUtils.getChildElement(root, "QueryRen");
        String processCode= JDomUtils.getChildText(queryRen, "ProcessCode");
        String processDesc=JDomUtils.getChildText(queryRen, "ProcessDesc");
        // Anything other than "0000" aborts the query with the bank's code and description, and
        // this includes a missing ProcessCode, which compares as not equal.
        if(!"0000".equalsIgnoreCase(processCode)){
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("查询明细失败，银行返回错误码:%1$s错误信息:%2$s。", "DetailImpl_3", "ebg-receipt-banks-itbjfcl-dc", new Object[0]),processCode,processDesc));
        }
        String totalCount=JDomUtils.getChildText(queryRen, "TotalCount");
        String curCount=JDomUtils.getChildText(queryRen, "CurCount");
        String queryNextPage=JDomUtils.getChildText(queryRen, "QueryNextPage");
        //判断分页
        if (StringUtils.isEmpty(queryNextPage) || "0".equalsIgnoreCase(queryNextPage)) {
            setLastPage(true);
        }
        // A zero total or zero count on this page returns no details without updating the stored
        // page number.
        if ("0".equalsIgnoreCase(totalCount) || "0".equalsIgnoreCase(curCount)) {
            return new EBBankDetailResponse(Lists.newArrayList());
        }
        // The next page number becomes the value pack sends next. For example, a first response
        // with QueryNextPage "2" makes the next request ask for page 2.
        setCurrentPage(queryNextPage);
        List<Element> elements=queryRen.getChildren("RenContent");
        List<DetailInfo> details =new ArrayList<>(16);
        for (Element renContent: elements){
            String transNo = JDomUtils.getChildText(renContent, "TransNo");
            String accountNo=JDomUtils.getChildText(renContent, "AccountNo");
            String oppAccountNo = JDomUtils.getChildText(renContent, "OppAccountNo");
            String oppAccountName=JDomUtils.getChildText(renContent, "OppAccountName");
            String oppOpenBankName=JDomUtils.getChildText(renContent, "OppOpenBankName");
            String abstractContent=JDomUtils.getChildText(renContent, "AbstractContent");
            String transDirection=JDomUtils.getChildText(renContent, "TransDirection");
            // Thousands separators are removed so BigDecimal can parse the amount: "1,234.50"
            // becomes "1234.50".
            String amount=JDomUtils.getChildText(renContent, "Amount").replaceAll(",", "");
            String currencyCode=JDomUtils.getChildText(renContent, "CurrencyCode");
            DetailInfo detailInfo = new DetailInfo();
            detailInfo.setAccNo(accountNo);
            detailInfo.setOppAccNo(oppAccountNo); // 对方账号
            detailInfo.setOppAccName(oppAccountName);
            detailInfo.setOppBankName(oppOpenBankName);
            detailInfo.setExplanation(abstractContent);// 摘要
            detailInfo.setCurrency(currencyCode);
            detailInfo.setReceiptNo(transNo);
            // The raw direction code and cleaned amount text are also kept in the reserved fields
            // alongside the parsed amounts.
            detailInfo.setReversed1(transDirection);
            detailInfo.setReversed2(amount);
            // Direction "1" puts the amount on the debit side and "2" puts it on the credit side,
            // with the other side set to zero. Any other code throws, which discards the whole
            // page.
            if ("1".equalsIgnoreCase(transDirection)) {
                detailInfo.setDebitAmount(new BigDecimal(amount));
                detailInfo.setCreditAmount(BigDecimal.ZERO);
            } else if ("2".equalsIgnoreCase(transDirection)) {
                detailInfo.setDebitAmount(BigDecimal.ZERO);
                detailInfo.setCreditAmount(new BigDecimal(amount));
            } else {
                throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回未知的借贷方向。", "DetailImpl_2", "ebg-receipt-banks-itbjfcl-dc", new Object[0]));
            }
            details.add(detailInfo);
        }
        return new EBBankDetailResponse(details);
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "Detail";
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    public List<DetailInfo> queryTransDetail(String accNo, LocalDate startDate, LocalDate endDate) {
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        BankHeader header = new BankHeader();
        header.setAcnt(acnt);
        BankDetailRequest bankDetailRequest = new BankDetailRequest();
        bankDetailRequest.setStartDate(startDate);
        bankDetailRequest.setEndDate(endDate);
        bankDetailRequest.setHeader(header);

        // The page state lives in the base class and is shared across calls on this instance, so
        // it is reset to "0" before each query to start from page 1.
        setCurrentPage("0");

        List<DetailInfo> detailInfos = new ArrayList<>(1);
        setLastPage(false);
        // The loop stops only when parse has set the last-page flag, so each pass requests the
        // page number stored by the previous parse.
        while (!isLastPage()) {
            EBBankDetailResponse ebBankDetailResponse = doBiz(bankDetailRequest);
            List<DetailInfo> receiveItems = ebBankDetailResponse.getDetails();
            // Null results are skipped, and the details from each page are appended in the order
            // the pages were requested.
            if (Objects.nonNull(ebBankDetailResponse) && Objects.nonNull(receiveItems)) {
                detailInfos.addAll(receiveItems);
            }
        }
        return detailInfos;
    }
}
