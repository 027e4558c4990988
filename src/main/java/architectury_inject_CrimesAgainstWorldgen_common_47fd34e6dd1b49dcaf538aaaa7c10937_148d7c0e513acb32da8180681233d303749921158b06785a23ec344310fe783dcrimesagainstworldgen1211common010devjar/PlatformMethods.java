/*
 * Reports which loader platform this build targets; the answer is the fixed string "fabric", with
 * no runtime check.
 */
package architectury_inject_CrimesAgainstWorldgen_common_47fd34e6dd1b49dcaf538aaaa7c10937_148d7c0e513acb32da8180681233d303749921158b06785a23ec344310fe783dcrimesagainstworldgen1211common010devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
