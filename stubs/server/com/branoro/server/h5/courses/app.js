// The course page: it reads a course from the course server and hands it to the app's course
// plug-in (the Cordova bridge: service, action, arguments) to download or to play.
function show(answer) {
    document.getElementById('result').textContent = typeof answer === 'string' ? answer : JSON.stringify(answer);
}
function course(id, then) {
    var request = new XMLHttpRequest();
    request.onload = function () { then(JSON.parse(request.responseText)); };
    request.open('GET', 'http://localhost:8080/course/courses/' + id);
    request.send();
}
function download(id) {
    course(id, function (info) {
        cordova.exec(show, show, 'MideaCoursePlugin', 'courseDownLoad', [JSON.stringify(info)]);
    });
}
function play(id, index) {
    course(id, function (info) {
        var file = info.list[index];
        cordova.exec(show, show, 'MideaCoursePlugin', 'coursePlayerOnline', [file]);
    });
}
