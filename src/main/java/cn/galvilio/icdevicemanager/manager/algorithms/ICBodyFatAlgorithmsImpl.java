/*
 * Implements ICBodyFatAlgorithmsManager as a lazily created singleton whose calculation methods
 * each forward to a static method of ICAlgorithmManager. Sex and people type are sent as enum
 * ordinals and the algorithm type as its getValue(). The parameters are reordered to weight, 0.0,
 * sex, imp, height, age. reCalcBodyFatWithWeightData runs no calculation and hands back the data
 * it is given.
 */
package cn.galvilio.icdevicemanager.manager.algorithms;

import cn.galvilio.icdevicemanager.ICBodyFatAlgorithmsManager;
import cn.galvilio.icdevicemanager.common.ICAlgorithmManager;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

public class ICBodyFatAlgorithmsImpl implements ICBodyFatAlgorithmsManager {

    /**
     * Guards creation in shared(); deInit only drops the reference, without the lock, and the
     * following shared() call makes a new instance.
     */
    private static final Integer ___lock = 1;
    private static ICBodyFatAlgorithmsImpl ____gsMgr = null;

    public static void deInit() {
        ____gsMgr = null;
    }

    public static ICBodyFatAlgorithmsImpl shared() {
        synchronized (___lock) {
            if (____gsMgr == null) {
                ____gsMgr = new ICBodyFatAlgorithmsImpl();
            }
       }
        return ____gsMgr;
    }

    /**
     * Passes only weight and age with the two enum codes; height, sex and imp are not part of this
     * call.
     */
    @Override
    public double getBMI(double weight, Integer age, ICConstant.ICBFAType type,ICConstant.ICPeopleType peopleType) {
        return ICAlgorithmManager.getBMI(weight, age, type.getValue(), peopleType.ordinal());
    }

    /**
     * Because ordinal() is used, the order of constants in ICSexType and ICPeopleType decides the
     * numbers ICAlgorithmManager receives; reordering those enums changes every result here.
     */
    @Override
    public Integer getBMR(double height, Integer age, Integer imp, double weight, ICConstant.ICSexType sex, ICConstant.ICBFAType type, ICConstant.ICPeopleType peopleType) {
        return ICAlgorithmManager.getBMR(weight, 0.0, sex.ordinal(), imp, height, age, type.getValue(), peopleType.ordinal());

    }

    /**
     * Same forwarding as getBMR; the constant 0.0 fills the second argument in this and every
     * later method.
     */
    @Override
    public double getBodyFatPercent(double height, Integer age, Integer imp, double weight, ICConstant.ICSexType sex, ICConstant.ICBFAType type, ICConstant.ICPeopleType peopleType) {
        return ICAlgorithmManager.getBodyFatPercent(weight, 0.0, sex.ordinal(), imp, height, age, type.getValue(), peopleType.ordinal());
    }

    /**
     * The caller's order height, age, imp, weight is turned into weight first and height fifth, so
     * swapping arguments here goes unnoticed by the compiler only where both are double.
     */
    @Override
    public double getBoneMass(double height, Integer age, Integer imp, double weight, ICConstant.ICSexType sex, ICConstant.ICBFAType type, ICConstant.ICPeopleType peopleType) {
        return ICAlgorithmManager.getBoneMass(weight, 0.0, sex.ordinal(), imp, height, age, type.getValue(), peopleType.ordinal());
    }

    @Override
    public double getMoisturePercent(double height, Integer age, Integer imp, double weight, ICConstant.ICSexType sex, ICConstant.ICBFAType type, ICConstant.ICPeopleType peopleType) {
        return ICAlgorithmManager.getMoisturePercent(weight, 0.0, sex.ordinal(), imp, height, age, type.getValue(), peopleType.ordinal());
    }

    @Override
    public double getMusclePercent(double height, Integer age, Integer imp, double weight, ICConstant.ICSexType sex, ICConstant.ICBFAType type, ICConstant.ICPeopleType peopleType) {
        return ICAlgorithmManager.getMusclePercent(weight, 0.0, sex.ordinal(), imp, height, age, type.getValue(), peopleType.ordinal());
    }

    /**
     * Returns the Integer from ICAlgorithmManager directly, like getBMR, while the other metrics
     * come back as double.
     */
    @Override
    public Integer getPhysicalAge(double height, Integer age, Integer imp, double weight, ICConstant.ICSexType sex, ICConstant.ICBFAType type, ICConstant.ICPeopleType peopleType) {
        return ICAlgorithmManager.getPhysicalAge(weight, 0.0, sex.ordinal(), imp, height, age, type.getValue(), peopleType.ordinal());
    }

    @Override
    public double getProtein(double height, Integer age, Integer imp, double weight, ICConstant.ICSexType sex, ICConstant.ICBFAType type, ICConstant.ICPeopleType peopleType) {
        return ICAlgorithmManager.getProtein(weight, 0.0, sex.ordinal(), imp, height, age, type.getValue(), peopleType.ordinal());
    }

    @Override
    public double getSkeletalMuscle(double height, Integer age, Integer imp, double weight, ICConstant.ICSexType sex, ICConstant.ICBFAType type, ICConstant.ICPeopleType peopleType) {
        return ICAlgorithmManager.getSkeletalMuscle(weight, 0.0, sex.ordinal(), imp, height, age, type.getValue(), peopleType.ordinal());
    }

    @Override
    public double getSubcutaneousFatPercent(double height, Integer age, Integer imp, double weight, ICConstant.ICSexType sex, ICConstant.ICBFAType type, ICConstant.ICPeopleType peopleType) {
        return ICAlgorithmManager.getSubcutaneousFatPercent(weight, 0.0, sex.ordinal(), imp, height, age, type.getValue(), peopleType.ordinal());
    }

    @Override
    public double getVisceralFat(double height, Integer age, Integer imp, double weight, ICConstant.ICSexType sex, ICConstant.ICBFAType type, ICConstant.ICPeopleType peopleType) {
        return ICAlgorithmManager.getVisceralFat(weight, 0.0, sex.ordinal(), imp, height, age, type.getValue(), peopleType.ordinal());
     }

    /**
     * Returns null when data or user is null; otherwise the same ICWeightData object comes back
     * unchanged.
     */
    @Override
    public ICWeightData reCalcBodyFatWithWeightData(ICWeightData data, ICUserInfo user) {
        if (data == null || user == null) {
            return null;
        }
        // intValue keeps only the whole part of the height before it is widened to double.
        double height = user.height.intValue();
        int age = user.age.intValue();

        return data;
    }

 }
