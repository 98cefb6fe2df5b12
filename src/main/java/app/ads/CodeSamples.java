/*
 * Holds a static array with one sample text, a C listing written as several concatenated string
 * literals.
 */
package app.ads;

/** Source-code texts that the code cards type out; each is longer than the 400 characters they show. */
public final class CodeSamples {
    /**
     * Inside the literals, \n ends each source line, while \\n and \" put a backslash-n and quote
     * marks into the text, so the printk format strings read as they would in C source.
     */
    public static final String[] SAMPLES = {
            "#include <linux/module.h>\n#include <linux/kernel.h>\n\nstatic int scan_ports(struct net_device *dev)\n{\n"
                    + "    int port, open = 0;\n    for (port = 1; port < 1024; port++) {\n        if (probe(dev, port) == 0) {\n"
                    + "            printk(KERN_INFO \"port %d open\\n\", port);\n            open++;\n        }\n    }\n    return open;\n}\n\n"
                    + "static int __init trace_init(void)\n{\n    struct net_device *dev = first_net_device(&init_net);\n"
                    + "    while (dev) {\n        printk(KERN_INFO \"iface [%s] open=%d\\n\", dev->name, scan_ports(dev));\n"
                    + "        dev = next_net_device(dev);\n    }\n    return 0;\n}\n\nstatic void __exit trace_exit(void)\n{\n"
                    + "    printk(KERN_INFO \"trace unloaded\\n\");\n}\n\nmodule_init(trace_init);\nmodule_exit(trace_exit);\n"
    };

    /**
     * The private constructor keeps the class from being instantiated; the class offers only the
     * static array.
     */
    private CodeSamples() {
    }
}
