// Stand-in for the host framework.
package kd.ebg.receipt.common.framework.services.receipt;

/** Only looked up by the download step. */
public class EBCReceiptInfoJsonService {
}
