package com.garbevik.ads;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** A local switch: the weight (0 to 100) under mapKey is the chance that the kept feed ad is skipped. */
public class AdConfigSwitch {
    public String configKey;
    public String mapKey;
    public final Map<String, Integer> valueMap = new HashMap<>();
    private final Random random = new Random();

    public boolean isValidValue(int weight) {
        return random.nextInt(100) < weight;
    }
}
