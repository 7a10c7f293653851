Set shell = CreateObject("WScript.Shell")
home = shell.ExpandEnvironmentStrings("%USERPROFILE%") & "\.songreq"
Set link = shell.CreateShortcut(shell.SpecialFolders("Desktop") & "\SongReq Scanner.lnk")
link.TargetPath = "javaw"
link.Arguments = "-jar """ & home & "\sr-scanner.jar"" {srHostID}"
link.WorkingDirectory = home
link.IconLocation = home & "\songreq.ico"
link.Save
