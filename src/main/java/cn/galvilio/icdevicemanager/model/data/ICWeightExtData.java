/*
 * Groups values for left leg, right leg, left arm, right arm and whole body. Each segment has a
 * plain value, a muscle value, and a _kg counterpart of each, twenty doubles in all. The fields
 * are public, and each has a setter and getter that store or return the double unchanged. Nothing
 * computes one field from another, so the _kg and plain forms agree only if the producer fills
 * both. Because ICWeightData.clone shares this object, a caller who wants an independent copy must
 * call clone here separately.
 */
package cn.galvilio.icdevicemanager.model.data;

/**
 * Cloneable is what allows super.clone below to return a copy instead of throwing.
 */
public class ICWeightExtData implements Cloneable{
     

     /**
      * Nothing checks that the four limb values add up to all_body_kg, and each is stored as
      * given.
      */
     public double left_leg_kg;
     public double right_leg_kg;
     public double left_arm_kg;
     public double right_arm_kg;
     public double all_body_kg;

     public double left_leg_muscle_kg;
     public double right_leg_muscle_kg;
     public double left_arm_muscle_kg;
     public double right_arm_muscle_kg;
     public double all_body_muscle_kg;

     /**
      * The plain group sits alongside the _kg group, and setting left_leg does not touch
      * left_leg_kg, or the reverse.
      */
     public double left_leg;
     public double right_leg;
     public double left_arm;
     public double right_arm;
     public double all_body;

     /**
      * The same holds for each muscle pair: left_leg_muscle and left_leg_muscle_kg are each
      * written only by their own setter.
      */
     public double left_leg_muscle;
     public double right_leg_muscle;
     public double left_arm_muscle;
     public double right_arm_muscle;
     public double all_body_muscle;

     /**
      * Every setter and getter touches exactly one field, so the order in which they are called
      * does not matter.
      */
     public void setLeft_leg(double left_leg) {
          this.left_leg = left_leg;
     }

     public void setRight_leg(double right_leg) {
          this.right_leg = right_leg;
     }

     public void setLeft_arm(double left_arm) {
          this.left_arm = left_arm;
     }

     public void setRight_arm(double right_arm) {
          this.right_arm = right_arm;
     }

     public void setAll_body(double all_body) {
          this.all_body = all_body;
     }

     public void setLeft_leg_muscle(double left_leg_muscle) {
          this.left_leg_muscle = left_leg_muscle;
     }

     public void setRight_leg_muscle(double right_leg_muscle) {
          this.right_leg_muscle = right_leg_muscle;
     }

     public void setLeft_arm_muscle(double left_arm_muscle) {
          this.left_arm_muscle = left_arm_muscle;
     }

     public void setRight_arm_muscle(double right_arm_muscle) {
          this.right_arm_muscle = right_arm_muscle;
     }

     public void setAll_body_muscle(double all_body_muscle) {
          this.all_body_muscle = all_body_muscle;
     }

     public void setLeft_leg_kg(double left_leg_kg) {
          this.left_leg_kg = left_leg_kg;
     }

     public void setRight_leg_kg(double right_leg_kg) {
          this.right_leg_kg = right_leg_kg;
     }

     public void setLeft_arm_kg(double left_arm_kg) {
          this.left_arm_kg = left_arm_kg;
     }

     public void setRight_arm_kg(double right_arm_kg) {
          this.right_arm_kg = right_arm_kg;
     }

     public void setAll_body_kg(double all_body_kg) {
          this.all_body_kg = all_body_kg;
     }

     public void setLeft_leg_muscle_kg(double left_leg_muscle_kg) {
          this.left_leg_muscle_kg = left_leg_muscle_kg;
     }

     public void setRight_leg_muscle_kg(double right_leg_muscle_kg) {
          this.right_leg_muscle_kg = right_leg_muscle_kg;
     }

     public void setLeft_arm_muscle_kg(double left_arm_muscle_kg) {
          this.left_arm_muscle_kg = left_arm_muscle_kg;
     }

     public void setRight_arm_muscle_kg(double right_arm_muscle_kg) {
          this.right_arm_muscle_kg = right_arm_muscle_kg;
     }

     public void setAll_body_muscle_kg(double all_body_muscle_kg) {
          this.all_body_muscle_kg = all_body_muscle_kg;
     }

      //get

     public double getLeft_leg() {
          return left_leg;
     }

     public double getRight_leg() {
          return right_leg;
     }

     public double getLeft_arm() {
          return left_arm;
     }

     public double getRight_arm() {
          return right_arm;
     }

     public double getAll_body() {
          return all_body;
     }

     public double getLeft_leg_muscle() {
          return left_leg_muscle;
     }

     public double getRight_leg_muscle() {
          return right_leg_muscle;
     }

     public double getLeft_arm_muscle() {
          return left_arm_muscle;
     }

     public double getRight_arm_muscle() {
          return right_arm_muscle;
     }

     public double getAll_body_muscle() {
          return all_body_muscle;
     }

     public double getLeft_leg_kg() {
          return left_leg_kg;
     }

     public double getRight_leg_kg() {
          return right_leg_kg;
     }

     public double getLeft_arm_kg() {
          return left_arm_kg;
     }

     public double getRight_arm_kg() {
          return right_arm_kg;
     }

     public double getAll_body_kg() {
          return all_body_kg;
     }

     public double getLeft_leg_muscle_kg() {
          return left_leg_muscle_kg;
     }

     public double getRight_leg_muscle_kg() {
          return right_leg_muscle_kg;
     }

     public double getLeft_arm_muscle_kg() {
          return left_arm_muscle_kg;
     }

     public double getRight_arm_muscle_kg() {
          return right_arm_muscle_kg;
     }

     public double getAll_body_muscle_kg() {
          return all_body_muscle_kg;
     }

     /**
      * <p>return copy</p>
      * <p>返回一个复制的数据</p>
      * @return object
      */
     @Override
    public ICWeightExtData clone() {
        try{
            // All twenty fields are doubles, so Object.clone yields a copy that shares no state
            // with the original.
            ICWeightExtData value =(ICWeightExtData)super.clone();
            return value;
        }catch(CloneNotSupportedException e) {
            // Reached only if super.clone throws, which it does not for a Cloneable class, so null
            // is returned only then.
            e.printStackTrace();
        }
        return null;
    }
}
