// Stand-in for the host framework, which is not available here.
package kd.ebg.receipt.common.framework.services.receipt;

/** Only looked up by the download step. */
public class EBCReceiptInfoJsonService {
}
