// Stand-in for the host framework, which is not available here.
package kd.ebg.receipt.common.framework.properties;

public class PropertyConfigItem {
}
