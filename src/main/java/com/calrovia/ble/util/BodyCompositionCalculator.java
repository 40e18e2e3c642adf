/*
 * Estimates body-composition figures from weight in kilograms, height in metres, age, sex and an
 * integer impedance reading, using static methods with no shared state. Most estimators first run
 * the shared range check and return 0 when it rejects the input. Otherwise they combine the BMI
 * from calcBmi with the factor from calcActivityFactor in a linear formula and clamp the result to
 * a fixed band. calcBmr, calcLeanMass and calcBodyFatPercent skip the range check and only return
 * 0 on exact zero inputs.
 */
package com.calrovia.ble.util;


public class BodyCompositionCalculator {

	public static double calcBodyFat(double weight, double height, boolean isMale, boolean isAthlete, double age, int imp) {

		// isValidInput returns true on rejection, so this branch gives 0 when height is at most 1
		// m, age is outside 15 to 85, or impedance is outside 200 to 1200.
		if (isValidInput(height, weight, age, imp, false)) {
			return 0d;
		}

		double bmi = calcBmi(weight, height);
		double activity = calcActivityFactor(imp);
		double bodyFat = 0;
		if (isMale) {
			// Example: a male of 70 kg, 1.75 m and age 30 with impedance 500 gives BMI 22.857 and
			// factor 30, so about 0.013 + 33.806 + 3 − 21.764 ≈ 15.05 percent.
			bodyFat = (activity * 0.00044 + 1.479 * bmi) + 0.10 * age - 21.764;
		} else {
			bodyFat = (activity * 0.0003908 + 1.506 * bmi) + 0.10 * age - 12.834;
		}
		if (isAthlete) {
			bodyFat = bodyFat - 4 - activity / 500;
		}

		// The result is a percentage held between 5 and 60.
		if (bodyFat < 5) {
			bodyFat = 5d;
		} else if (bodyFat > 60) {
			bodyFat = 60d;
		}
		return bodyFat;
	}

	public static double calcBmi(double mWeight, double mHeightValue) {
		if (isValidHeight(mHeightValue, mWeight)) {
			return 0d;
		}
		// Height is in metres, so 70 kg at 1.75 m gives 70 / 3.0625 ≈ 22.86.
		return mWeight / (mHeightValue * mHeightValue);
	}

	// true when the height (in metres) is at most 1 m
	private static boolean isValidHeight(double mHeightValue, double mWeight) {
		double height = mHeightValue * 100D;
		// Any height that passes the first comparison also passes the second, so only the 1 m
		// bound decides the result.
		return 100D >= height && height <= 220D;
	}

	public final static double calcActivityFactor(int imp) {
		// Impedance 500 gives 0.3 × 100 = 30; below 410 the factor is fixed at 3, which equals the
		// formula's value at exactly 410.
		if (imp >= 410) {
			return 0.3 * (imp - 400);
		} else {
			return 3;
		}
	}

	private static boolean isValidInput(double mHeightValue, double mWeight, double age, int imp, boolean flag) {
		boolean valid = true;
		valid &= !isValidHeight(mHeightValue, mWeight);
		// Every call in this class passes false, so the accepted ages are 15 to 85.
		if (flag)
			valid &= age >= 10.0D && age <= 85D;
		else
			valid &= age >= 15D && age <= 85D;
		valid &= imp >= 200 && imp <= 1200;
		// The result is inverted before returning, so true means the input was rejected.
		return !valid;
	}

	public static double calcBoneMass(double mWeight, double mHeightValue, boolean isMale, boolean isWeight, double age, int imp) {
		if (isValidInput(mHeightValue, mWeight, age, imp, false)) {
			return 0;
		}
		double bmi = calcBmi(mWeight, mHeightValue);
		double activity = calcActivityFactor(imp);
		double boneMass;

		if (isWeight) {
			if (isMale) {
				boneMass = -0.0856 * bmi - 0.000525 * activity - 0.0403 * age + 8.091;
			} else {
				boneMass = -0.0965 * bmi - 0.000402 * activity - 0.0389 * age + 8.309;
			}
		} else {
			if (isMale) {
				boneMass = -0.0855 * bmi - 0.000592 * activity - 0.0389 * age + 7.829;
			} else {
				boneMass = -0.0973 * bmi - 0.000484 * activity - 0.036 * age + 7.980;
			}
		}

		// boneMass is a percentage of body weight here, clamped to 0.5–10 before the return line
		// turns it into weight units.
		if (boneMass < 0.5) {
			boneMass = 0.5;
		} else if (boneMass > 10) {
			boneMass = 10;
		}

		return mWeight * boneMass / 100;
	}

	public static double calcMuscleMass(double mWeight, double mHeightValue, boolean isMale, boolean isWeight, double age, int imp) {
		if (isValidInput(mHeightValue, mWeight, age, imp, false)) {
			return 0;
		}

		double bmi = calcBmi(mWeight, mHeightValue);
		double activity = calcActivityFactor(imp);
		double muscleMass = 0;
		if (isWeight) {
			if (isMale) {
				muscleMass = -0.819 * bmi - 0.00486 * activity - 0.382 * age + 77.389;
			} else {
				muscleMass = -0.685 * bmi - 0.00283 * activity - 0.274 * age + 59.225;
			}
		} else {
			if (isMale) {
				muscleMass = -0.811 * bmi - 0.00565 * activity - 0.367 * age + 74.627;
			} else {
				muscleMass = -0.694 * bmi - 0.00344 * activity - 0.255 * age + 57.000;
			}
		}
		// muscleMass is also a percentage, kept within 25–75 and then scaled by body weight.
		if (muscleMass < 25) {
			muscleMass = 25;
		} else if (muscleMass > 75) {
			muscleMass = 75;
		}
		return mWeight * muscleMass / 100;
	}

	public static double calcBmr(double mWeight, double mHeightValue, boolean isMale, double age, double bodyMuscle) {

		// Only exact zeros are rejected; no range check is applied.
		if (mWeight == 0d || mHeightValue == 0d || age == 0d || bodyMuscle == 0d) {
			return 0d;
		}
		double bmr = 0d;
		if (isMale) {
			// The 100.0 factor converts height from metres to centimetres.
			bmr = 66.5 + 13.75 * mWeight + 5.0 * mHeightValue * 100.0 - 6.76 * age;
		} else {
			bmr = 655.1 + 9.56 * mWeight + 1.85 * mHeightValue * 100.0 - 4.68 * age;
		}

		return bmr;
	}

	public static double calcWaterRate(double mWeight, double height, boolean isMale, boolean isAthlete, double age, int imp) {
		if (isValidInput(height, mWeight, age, imp, false)) {
			return 0;
		}

		double bmi = calcBmi(mWeight, height);
		double activity = calcActivityFactor(imp);

		double waterRate = 0;
		if (isMale) {
			waterRate = 0.07594 * age + (-1.162 * bmi - 0.00813 * activity) + 87.51;
		} else {
			waterRate = 0.06448 * age + (-1.148 * bmi - 0.00573 * activity) + 77.721;
		}

		if (isAthlete) {
			waterRate = waterRate + 3 + (activity + 10) * 1.35 / 1500;
		}

		// The water rate is a percentage kept between 43 and 73.
		if (waterRate < 43) {
			waterRate = 43d;
		} else if (waterRate > 73) {
			waterRate = 73d;
		}

		return waterRate;
	}

	public static double calcLeanMass(boolean isMale, double mWeightValue, double mHeightValue, double bodyFat) {
		// Any zero input short-circuits to 0 before the formula runs.
		if (mWeightValue == 0d) {
			return 0d;
		}
		if (mHeightValue == 0d) {
			return 0d;
		}
		if (bodyFat == 0d) {
			return 0d;
		}

		double leanMass = 0d;
		if (isMale) {
			leanMass = (mWeightValue * 0.758 - (mWeightValue * 105.877) / (mHeightValue - 10.0)) + 0.15 * bodyFat - 9.486;
		} else {
			leanMass = (mWeightValue * 0.533 - (mWeightValue * 50.833) / (mHeightValue - 10.0)) + 0.05 * bodyFat - 6.819;
		}

		return leanMass;
	}

	public static double calcBodyFatPercent(boolean isMale, double mWeightValue, double leanMass, double boneMass, double waterRate) {
		if (mWeightValue == 0d) {
			return 0d;
		}
		if (leanMass == 0d) {
			return 0d;
		}
		if (boneMass == 0d) {
			return 0d;
		}
		if (waterRate == 0d) {
			return 0d;
		}

		double bodyFat = 0d;

		// Lean and bone values are read as percentages of weight and turned into weight units.
		// They are subtracted from the weight together with waterRate, and the remainder is
		// expressed as a percentage of weight.
		bodyFat = ((mWeightValue - (leanMass * mWeightValue) / 100.0) - boneMass * mWeightValue / 100 - waterRate) / mWeightValue * 100;

		return bodyFat;
	}
}
