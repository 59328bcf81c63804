/**
 * Encodes which floors each of cars A, B and C serves. map turns a passenger's destination into
 * the floor this car should drop them at, and reach says whether that is the real destination or a
 * transfer floor: A maps 5 to 1 and 10 to 15 with reach false, while B maps 3 to 5. ispaValid
 * takes a queue index (floor -3 is index 0, floor 1 is index 3) and isvaValid takes a real floor;
 * both answer whether the car may stop there. Names other than A, B and C serve every floor.
 */
public class Destmapper {
    public static synchronized MapResult map(int source, String name) {
        MapResult mapResult = new MapResult();
        mapResult.setReach(false);
        if (name.equals("A")) {
            if (source >= 2 && source <= 7) {
                mapResult.setResult(1);
            } else if (source >= 8 && source <= 14) {
                mapResult.setResult(15);
            } else {
                mapResult.setReach(true);
                mapResult.setResult(source);
            }
        } else if (name.equals("B")) {
            if (source == -3) {
                mapResult.setResult(1);
            } else if (source == 3) {
                mapResult.setResult(5);
            } else if (source >= 16 && source <= 20) {
                mapResult.setResult(15);
            } else {
                mapResult.setReach(true);
                mapResult.setResult(source);
            }
        } else if (name.equals("C")) {
            if (source >= -3 && source <= -1) {
                mapResult.setResult(1);
            } else if (source == 2) {
                mapResult.setResult(1);
            } else if (source >= 4 && source <= 14 && source % 2 == 0) {
                mapResult.setResult(source + 1);
            } else if (source >= 16 && source <= 20) {
                mapResult.setResult(15);
            } else {
                mapResult.setReach(true);
                mapResult.setResult(source);
            }
        } else {
            mapResult.setReach(true);
            mapResult.setResult(source);
        }
        return mapResult;
    }

    public static synchronized boolean ispaValid(int a, String name) {
        if (name.equals("A")) {
            if (a >= 4 && a <= 16) {
                return false;
            } else {
                return true;
            }
        } else if (name.equals("B")) {
            if (a == 0 || a == 5 || (a >= 18 && a <= 22)) {
                return false;
            } else {
                return true;
            }
        } else if (name.equals("C")) {
            if (a >= 0 && a <= 2
                    || a >= 4 && a <= 16 && a % 2 == 0 || a >= 18 && a <= 22) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public static synchronized boolean isvaValid(int a, String name) {
        if (name.equals("A")) {
            if (a >= 2 && a <= 14) {
                return false;
            } else {
                return true;
            }
        } else if (name.equals("B")) {
            if (a == -3 || a == 3 || (a >= 16 && a <= 20)) {
                return false;
            } else {
                return true;
            }
        } else if (name.equals("C")) {
            if (a >= -3 && a <= -1 || a >= 2 && a <= 14 && a % 2 == 0
                    || a >= 16 && a <= 20) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

}
