// Stand-in for the installer engine's command line parser, which is not part of this project.
package com.zerog.ia.installer.util;

import java.util.Hashtable;
import java.util.Properties;

public class IACommandLineParser {
    private final Hashtable parameters = new Hashtable();
    private final Properties properties = new Properties();

    /**
     * The spec is getopt-style: a letter followed by ':' takes the next argument as its value ("" when
     * there is none or it begins with '-'); other letters are flags. -Dname=value goes into the
     * properties. Other arguments are left alone.
     */
    public IACommandLineParser(String[] args, String spec) {
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            if (arg.startsWith("-D")) {
                int eq = arg.indexOf('=');
                if (eq < 0) {
                    throw new IllegalArgumentException("No value in " + arg);
                }
                properties.put(arg.substring(2, eq), arg.substring(eq + 1));
            } else if (arg.length() == 2 && arg.charAt(0) == '-') {
                int at = spec.indexOf(arg.charAt(1));
                if (at < 0 || arg.charAt(1) == ':') {
                    throw new IllegalArgumentException("Unknown option " + arg);
                }
                String value = "";
                if (at + 1 < spec.length() && spec.charAt(at + 1) == ':' && i + 1 < args.length && !args[i + 1].startsWith("-")) {
                    value = args[++i];
                }
                parameters.put(arg.substring(1), value);
            }
        }
    }

    /**
     * The option's value, "" for a flag that was given, null for an option not given.
     */
    public String getParameter(String letter) {
        return (String) parameters.get(letter);
    }

    public Properties getProperties() {
        return properties;
    }
}
