package com.valbelor.cloud.base.utils;

public class MathUtils {
    private MathUtils() {
    }

    /**
     * Reverse linear interpolation - given a domain (a, b), and a range of [0, 1] determine the
     * proportion that {@code value} is in that domain. For values outside of the domain, the proportion is allowed
     * to stray outside the range. That is, for a value less than a, the return value will be less than 0, and for
     * a value greater than b, the return value will be greater than 1.
     *
     * @param lowerBound The lower bound of the domain
     * @param upperBound The upper bound of the domain
     * @param value      The value we wish to interpolate
     * @return The proportion that {@code value} is in the range.
     */
    public static float unlerp(int lowerBound, int upperBound, int value) {
        int range = upperBound - lowerBound;
        if (range == 0) {
            throw new IllegalArgumentException("Can't reverse interpolate with domain size of 0");
        }
        float dist = value - lowerBound;
        return dist / range;
    }

    /**
     * Reverse linear interpolation - given a domain (a, b), and a range of [0, 1] determine the
     * proportion that {@code value} is in that domain. For values outside of the domain, the proportion is allowed
     * to stray outside the range. That is, for a value less than a, the return value will be less than 0, and for
     * a value greater than b, the return value will be greater than 1.
     *
     * @param lowerBound The lower bound of the domain
     * @param upperBound The upper bound of the domain
     * @param value      The value we wish to interpolate
     * @return The proportion that {@code value} is in the range.
     */
    public static float unlerp(float lowerBound, float upperBound, float value) {
        float range = upperBound - lowerBound;
        if (range == 0) {
            throw new IllegalArgumentException("Can't reverse interpolate with domain size of 0");
        }
        float dist = value - lowerBound;
        return dist / range;
    }

    /**
     * Clamp a value to an upper and lower bound.
     *
     * @param value The value to clamp
     * @param lower The lower bound
     * @param upper The upper bound
     * @return The value forced into the range defined by lower and upper
     */
    public static float clamp(float value, float lower, float upper) {
        if (value < lower) {
            value = lower;
        } else if (value > upper) {
            value = upper;
        }
        return value;
    }

    /**
     * Clamp a value to an upper and lower bound.
     *
     * @param value The value to clamp
     * @param lower The lower bound
     * @param upper The upper bound
     * @return The value forced into the range defined by lower and upper
     */
    @SuppressWarnings("SameParameterValue")
    public static int clamp(int value, int lower, int upper) {
        if (value < lower) {
            value = lower;
        } else if (value > upper) {
            value = upper;
        }
        return value;
    }

    /**
     * Linear interpolation of input
     *
     * @param lower          The lowest value to use in calculations
     * @param upper          The highest value to use in calculations
     * @param interpolateVal The value used to interpolate between lower and upper [0,1]
     * @return The interpolated value
     */
    public static float lerp(float lower, float upper, float interpolateVal) {
        return lower + (upper - lower) * interpolateVal;
    }

    /**
     * Linear interpolation of input
     *
     * @param lower          The lowest value to use in calculations
     * @param upper          The highest value to use in calculations
     * @param interpolateVal The value used to interpolate between lower and upper [0,1]
     * @return The interpolated value
     */
    public static int lerp(int lower, int upper, float interpolateVal) {
        return (int) (lower + (upper - lower) * interpolateVal);
    }
}
