/*
 * Loads one Properties set, from an external file path or else a classpath resource, and offers
 * typed lookups that can return null. The constructor may load at once; reload can be called later
 * and replaces the whole set, leaving it null when both sources fail. Each getter turns a missing
 * or unparsable value into null, and some also log at ERROR level. ChallengeConfig.readList relies
 * on null meaning unset.
 */
package com.dorvolio.live.util.config;

import com.dorvolio.live.client.ClientTransport;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class Config {

    public static final Logger LOG = Logger.getLogger(Config.class);

    private String externalResource;
    private String internalResource;
    /**
     * Null until a load succeeds, and null again after a failed reload. Every getter checks for
     * this or catches the failure, except getNumberedProperties.
     */
    private Properties properties;

    /**
     * With load false, nothing is loaded until reload is called, and every getter returns null
     * until then.
     */
    public Config(String externalResource, String internalResource, boolean load) {
        this.externalResource = externalResource;
        this.internalResource = internalResource;
        if (load) {
            reload();
        }
    }

    public Boolean getBoolean(String propertyName) {
        Boolean b = null;
        try {
            if (properties != null && properties.getProperty(propertyName) != null) {
                // parseBoolean yields true only for "true" in any letter case; any other present
                // value, such as yes or 1, yields false.
                b = Boolean.parseBoolean(properties.getProperty(propertyName));
            }
        }
        catch (NumberFormatException e) {
            if (LOG.isEnabledFor(Level.ERROR)) {
                LOG.error("Property value is not a boolean: propertyName=" + propertyName + ", value=" + properties.getProperty(propertyName));
            }
        }
        return b;
    }

    /**
     * Returns t1 unless it is null, in which case t2 is returned; if both are null the result is
     * null.
     */
    public static <T> T firstNonNull(T t1, T t2) {
        return t1 == null ? t2 : t1;
    }

    public Byte getByte(String propertyName) {
        Byte b = null;
        try {
            if (properties != null) {
                // A missing key passes null to parseByte, which throws NumberFormatException, so
                // an absent value and a malformed one both log an error and return null. getShort,
                // getInteger and getLong work the same way, while getBoolean, getDouble and
                // getFloat check for the key first and stay silent when it is missing.
                b = Byte.parseByte(properties.getProperty(propertyName));
            }
        }
        catch (NumberFormatException e) {
            if (LOG.isEnabledFor(Level.ERROR)) {
                LOG.error("Property value is not a byte: propertyName=" + propertyName + ", value=" + properties.getProperty(propertyName));
            }
        }
        return b;
    }

    public Character getCharacter(String propertyName) {
        Character c = null;
        String value = properties != null ? properties.getProperty(propertyName) : null;
        // A value longer than one character is logged, but its first character is still returned;
        // an empty value is logged and returns null.
        if (value != null && value.length() != 1) {
            if (LOG.isEnabledFor(Level.ERROR)) {
                LOG.error("Property value is not a character: propertyName=" + propertyName + ", value=" + value);
            }
        }
        c = value != null && !value.isEmpty() ? value.charAt(0) : null;
        return c;
    }

    public LinkedHashSet<ClientTransport> getClientTransports(String propertyName) {
        LinkedHashSet<ClientTransport> clientTransports = null;
        try {
            // Any failure, including an unknown transport name, a missing property or an unloaded
            // configuration, is caught and yields null.
            clientTransports = parseTransports(properties.getProperty(propertyName));
        }
        catch (Exception e) {
            if (LOG.isEnabledFor(Level.ERROR)) {
                LOG.error("Client Transport read error: propertyName=" + propertyName + ", value=" + getString(propertyName));
            }
        }
        return clientTransports;
    }

    public Double getDouble(String propertyName) {
        Double d = null;
        try {
            if (properties != null && properties.getProperty(propertyName) != null) {
                d = Double.parseDouble(properties.getProperty(propertyName));
            }
        }
        catch (NumberFormatException e) {
            if (LOG.isEnabledFor(Level.ERROR)) {
                LOG.error("Property value is not a double: propertyName=" + propertyName + ", value=" + properties.getProperty(propertyName));
            }
        }
        return d;
    }

    public Float getFloat(String propertyName) {
        Float f = null;
        try {
            if (properties != null && properties.getProperty(propertyName) != null) {
                f = Float.parseFloat(properties.getProperty(propertyName));
            }
        }
        catch (NumberFormatException e) {
            if (LOG.isEnabledFor(Level.ERROR)) {
                LOG.error("Property value is not a fFloat: propertyName=" + propertyName + ", value=" + properties.getProperty(propertyName));
            }
        }
        return f;
    }

    /**
     * Collects prefix plus index plus suffix entries, starting at the given index and stopping at
     * the first absent one. For example, prefix url., an empty suffix and index 1 read url.1 and
     * url.2, then stop when url.3 is missing. Properties must be loaded.
     */
    public Map<String, String> getNumberedProperties(String prefix, String suffix, int index) {
        Map<String,String> numberedProperties = new LinkedHashMap<String, String>();
        while (true) {
            String propertyName = prefix + index + suffix;
            if (properties.containsKey(propertyName)) {
                numberedProperties.put(propertyName, properties.getProperty(propertyName));
            }
            else {
                break;
            }
            index++;
        }
        return numberedProperties;
    }

    public Integer getInteger(String propertyName) {
        Integer i = null;
        try {
            if (properties != null) {
                i = Integer.parseInt(properties.getProperty(propertyName));
            }
        }
        catch (NumberFormatException e) {
            if (LOG.isEnabledFor(Level.ERROR)) {
                LOG.error("Property value is not an integer: propertyName=" + propertyName + ", value=" + properties.getProperty(propertyName));
            }
        }
        return i;
    }

    public Long getLong(String propertyName) {
        Long l = null;
        try {
            if (properties != null) {
                l = Long.parseLong(properties.getProperty(propertyName));
            }
        }
        catch (NumberFormatException e) {
            if (LOG.isEnabledFor(Level.ERROR)) {
                LOG.error("Property value is not a long: propertyName=" + propertyName + ", value=" + properties.getProperty(propertyName));
            }
        }
        return l;
    }

    public Short getShort(String propertyName) {
        Short s = null;
        try {
            if (properties != null) {
                s = Short.parseShort(properties.getProperty(propertyName));
            }
        }
        catch (NumberFormatException e) {
            if (LOG.isEnabledFor(Level.ERROR)) {
                LOG.error("Property value is not a short: propertyName=" + propertyName + ", value=" + properties.getProperty(propertyName));
            }
        }
        return s;
    }

    public String getString(String propertyName) {
        return properties != null ? properties.getProperty(propertyName) : null;
    }

    /**
     * A failed load replaces the previous properties with null, so getters return null afterwards.
     */
    public boolean reload() {
        properties = Config.loadProperties(externalResource, internalResource);
        return isLoaded();
    }

    public boolean isLoaded() {
        return properties != null;
    }

    /**
     * Splits on commas and trims each name, so spaces after the commas are accepted; order follows
     * the string and duplicates collapse into one. An unknown name makes valueOf throw
     * IllegalArgumentException, and a null string throws NullPointerException.
     */
    public static LinkedHashSet<ClientTransport> parseTransports(String string) {
        LinkedHashSet<ClientTransport> transports = new LinkedHashSet<ClientTransport>();
        String[] values = string.split(",");
        for (String value : values) {
            transports.add(ClientTransport.valueOf(value.trim()));
        }
        return transports;
    }

    /**
     * Tries externalResource as a file path first, and reads internalResource from the classpath
     * only when that fails; returns null if both fail.
     */
    public static Properties loadProperties(String externalResource, String internalResource) {
        Properties properties = new Properties();
        try (FileInputStream fileInputStream = new FileInputStream(externalResource)) {
            properties.load(fileInputStream);
            LOG.info("Using configuration from: " + externalResource);
        }
        catch (Exception ex1) {
            try {
                if (LOG.isEnabledFor(Level.WARN)) {
                    LOG.warn("Unable to read configuration from the external resource '" + externalResource + "': " + ex1.getMessage(), ex1);
                }
                // getResourceAsStream returns null for a missing resource, load then throws
                // NullPointerException, and the outer catch turns that into a null result.
                InputStream inputStream = Config.class.getClassLoader().getResourceAsStream(internalResource);
                try (InputStream stream = inputStream) {
                    properties.load(stream);
                }
                LOG.info("Using configuration from: " + internalResource);
            }
            catch (Exception ex2) {
                properties = null;
                if (LOG.isEnabledFor(Level.ERROR)) {
                    LOG.error("Unable to read configuration from the internal resource '" + internalResource + "': " + ex2.getMessage(), ex2);
                }
            }
        }
        return properties;
    }

}
