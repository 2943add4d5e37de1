// Stand-in for the host framework.
package kd.ebg.receipt.common.framework.receipt.util;

import java.lang.reflect.Field;

/** Builds a config bean whose String fields take the settings (system properties) of their names. */
public class EBConfigBuilder {
    private static final EBConfigBuilder INSTANCE = new EBConfigBuilder();

    public static EBConfigBuilder getInstance() {
        return INSTANCE;
    }

    public <T> T buildConfig(Class<T> cls, String bankLoginId) {
        try {
            T config = cls.getDeclaredConstructor().newInstance();
            for (Field field : cls.getDeclaredFields()) {
                if (field.getType() == String.class) {
                    field.setAccessible(true);
                    field.set(config, System.getProperty(field.getName(), (String) field.get(config)));
                }
            }
            return config;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
