package com.evrovel.hardware.scanner.hy;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Shell command executor, optionally running commands as root.
 */
public class RootShell {
    
    // 命令执行结果类
    public static class CommandResult {
        /**
         * Exit status of the shell, or -1 when no command was given or the shell could not be
         * started or waited on.
         */
        public int exitCode;
        /** The command output, or null when it was not read. */
        public String stdout;
        public String stderr;
        
        public CommandResult(int exitCode, String stdout, String stderr) {
            this.exitCode = exitCode;
            this.stdout = stdout;
            this.stderr = stderr;
        }
        
    }
    
    /**
     * 检查设备是否已root
     * @return 如果设备已root返回true，否则返回false
     */
    public static boolean isRootAvailable() {
        // Runs a harmless command through su without reading output; only an exit status of 0
        // counts as root being available.
        CommandResult result = runCommandWithFlags("echo root", true, false);
                
        return result.exitCode == 0;
    }
    
    /**
     * 在设备上同步执行命令
     * @param command 要执行的命令
     * @param isRoot 是否需要root权限
     * @return 命令执行结果
     */
    public static CommandResult runCommand(String command, boolean isRoot) {
        return runCommandWithFlags(command, isRoot, true);
    }
    
    /**
     * 在设备上同步执行命令，带输出读取标志
     * @param command 要执行的命令
     * @param isRoot 是否需要root权限
     * @param readOutput 是否读取命令输出
     * @return 命令执行结果
     */
    public static CommandResult runCommandWithFlags(String command, boolean isRoot, boolean readOutput) {        
        return execute(new String[] { command }, isRoot, readOutput);
    }
    
    /**
     * 在设备上同步执行多个命令
     * @param commands 要执行的命令列表
     * @param isRoot 是否需要root权限
     * @return 命令执行结果
     */
    public static CommandResult runCommands(List<String> commands, boolean isRoot) {
        // A null list reaches execute as null and yields exit code -1.
        return execute(commands == null ? null : commands.toArray(new String[0]), isRoot, true);
    }
    
    /**
     * 执行命令的核心方法
     * @param commands 命令数组
     * @param isRoot 是否需要root权限
     * @param readOutput 是否读取命令输出
     * @return 命令执行结果
     */
    public static CommandResult execute(String[] commands, boolean isRoot, boolean readOutput) {
        // A null or empty array returns -1 at once, without starting any process.
        if (commands == null || commands.length == 0) {
            return new CommandResult(-1, null, null);
        }
        
        Process process = null;
        DataOutputStream os = null;
        BufferedReader inputStream = null;
        BufferedReader errorStream = null;
        
        int exitCode = -1;
        StringBuilder stdout = null;
        StringBuilder stderr = null;
        
        try {
            // Commands are not arguments to the shell but are written to its stdin, one per line.
            process = Runtime.getRuntime().exec(isRoot ? "su root" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            
            for (String command : commands) {
                // Null entries are skipped, so an array of only nulls runs just the trailing exit.
                if (command != null) {
                    os.write(command.getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            
            // Without this exit the shell keeps waiting for more stdin and waitFor would never
            // return.
            os.writeBytes("exit\n");
            os.flush();
            
            if (readOutput) {
                stdout = new StringBuilder();
                stderr = new StringBuilder();
                
                inputStream = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorStream = new BufferedReader(new InputStreamReader(process.getErrorStream()));

                String line;

                // Lines are appended without separators, so multi-line output comes back joined.
                while ((line = inputStream.readLine()) != null) {
                    stdout.append(line);
                }

                while ((line = errorStream.readLine()) != null) {
                    stderr.append(line);
                }
            }

            // Waited for only after the output has been read, so a shell that fills its pipe is not
            // left blocked. A bare exit makes the shell return the status of the last command it ran.
            exitCode = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) os.close();
                if (inputStream != null) inputStream.close();
                if (errorStream != null) errorStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs on every path, including failures, so no shell process is left behind.
            if (process != null) {
                process.destroy();
            }
        }
        
        return new CommandResult(
            exitCode, 
            stdout == null ? null : stdout.toString(), 
            stderr == null ? null : stderr.toString()
        );
    }
}
