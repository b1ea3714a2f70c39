package com.quasarix.otoreport.library;

/**
 * The five e-wallet slots as last stored by SessionViewModel.setEwallet1..5: code, name and
 * admin fee of each; "" for an empty slot.
 */
public class EwalletInfo {

    private final String[] codes;
    private final String[] names;
    private final String[] admins;

    /** Each array holds slots 1..5 at indexes 0..4. */
    public EwalletInfo(String[] codes, String[] names, String[] admins) {
        this.codes = codes;
        this.names = names;
        this.admins = admins;
    }

    public String getCode1() { return codes[0]; }
    public String getCode2() { return codes[1]; }
    public String getCode3() { return codes[2]; }
    public String getCode4() { return codes[3]; }
    public String getCode5() { return codes[4]; }

    public String getName1() { return names[0]; }
    public String getName2() { return names[1]; }
    public String getName3() { return names[2]; }
    public String getName4() { return names[3]; }
    public String getName5() { return names[4]; }

    public String getAdmin1() { return admins[0]; }
    public String getAdmin2() { return admins[1]; }
    public String getAdmin3() { return admins[2]; }
    public String getAdmin4() { return admins[3]; }
    public String getAdmin5() { return admins[4]; }
}
