/*
 * Starts Main as a child JVM, feeds it the request lines, closes its input and waits for it to
 * exit, then reads the timestamped lines it printed. rides() walks those lines in order, pairing
 * each passenger's IN with their next OUT and keeping the floor of their final OUT, and the tests
 * compare those floors with each request's destination. run() fails if the child has not stopped
 * by itself 90 seconds after end of input.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Runs Main in a child JVM as a user does: requests on standard input, then end of input. The
 * child must end by itself once everyone is delivered.
 */
public class MainTest {
    /**
     * Groups are the kind, the passenger ID, the floor and the car; the floor group allows a minus
     * sign, so a record ending IN-7--3-A reads as passenger 7 boarding car A at floor -3.
     */
    private static final Pattern RIDE =
            Pattern.compile("\\[\\s*\\d+\\.\\d{4}\\](IN|OUT)-(\\d+)-(-?\\d+)-([ABC])");

    private static List<String> run(String requests) throws Exception {
        File out = File.createTempFile("elevator", ".out");
        out.deleteOnExit();
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator
                + "java";
        // The child gets this JVM's class path, so it runs the Main under test; its standard error
        // is thrown away, so only standard output is checked.
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "Main").redirectOutput(out).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Closing the stream here is what gives the child end of input.
        try (OutputStream in = process.getOutputStream()) {
            in.write(requests.getBytes(StandardCharsets.UTF_8));
        }
        // A hung child is killed before the assertion fails, so it does not outlive the test.
        boolean ended = process.waitFor(90, TimeUnit.SECONDS);
        if (!ended) {
            process.destroyForcibly();
        }
        assertTrue("the program did not end after input was over", ended);
        return Files.readAllLines(out.toPath());
    }

    /**
     * Checks every IN and OUT pairs up, no car lets a passenger out where they boarded it, and
     * returns each passenger's last floor.
     */
    private static Map<Integer, Integer> rides(List<String> lines) {
        Map<Integer, String> boarded = new HashMap<>();
        Map<Integer, Integer> last = new HashMap<>();
        for (String line : lines) {
            Matcher m = RIDE.matcher(line);
            if (!m.matches()) {
                continue;
            }
            int id = Integer.parseInt(m.group(2));
            // The car is part of the key, so leaving at the boarding floor from a different car
            // passes this check.
            String floorAndCar = m.group(3) + "-" + m.group(4);
            if (m.group(1).equals("IN")) {
                assertFalse("boarded twice: " + line, boarded.containsKey(id));
                boarded.put(id, floorAndCar);
            } else {
                assertNotEquals("out where boarded: " + line, floorAndCar, boarded.remove(id));
                // A passenger with transfers has several OUT records; only the latest floor
                // survives.
                last.put(id, Integer.parseInt(m.group(3)));
            }
        }
        assertTrue("still inside: " + boarded, boarded.isEmpty());
        return last;
    }

    @Test
    public void directRidesEndAtDestination() throws Exception {
        List<String> lines = run("1-FROM-1-TO--2\n2-FROM-2-TO-4\n3-FROM-19-TO-17\n");
        Map<Integer, Integer> last = rides(lines);
        assertEquals(Integer.valueOf(-2), last.get(1));
        assertEquals(Integer.valueOf(4), last.get(2));
        assertEquals(Integer.valueOf(17), last.get(3));
        for (String line : lines) {
            assertTrue("each line is one timestamped record: " + line, line.startsWith("["));
            assertFalse("there is no floor 0: " + line, line.contains("]ARRIVE-0-"));
        }
    }

    @Test
    public void transfersEndAtDestination() throws Exception {
        Map<Integer, Integer> last = rides(run("1-FROM-1-TO-20\n2-FROM--3-TO-3\n3-FROM-2-TO-3\n"));
        assertEquals(Integer.valueOf(20), last.get(1));
        assertEquals(Integer.valueOf(3), last.get(2));
        assertEquals(Integer.valueOf(3), last.get(3));
    }
}
