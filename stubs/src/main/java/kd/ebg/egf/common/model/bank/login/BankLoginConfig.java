// Stand-in for the host framework.
package kd.ebg.egf.common.model.bank.login;

public class BankLoginConfig {
    private final String key;
    private final String name;

    public BankLoginConfig(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() { return key; }
    public String getName() { return name; }
}
